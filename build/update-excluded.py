#!/usr/bin/env python3
"""Recomputes build/excluded-sources.txt: the files of src/main/java that don't compile yet.

Run after `mvn -q generate-sources` (which writes R, BuildConfig and the library classes into the
build folder). It compiles every file not on the list, together with stubs/ and the generated
sources, with no source path, drops each file that javac reports an error in, and repeats until
what is left compiles. With --keep, the current list is a ceiling: files already out stay out.
Usage: build/update-excluded.py [--build-dir DIR] [--keep] [--only-check]
"""
import argparse, os, re, subprocess, sys, tempfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, "src/main/java")
LIST = os.path.join(ROOT, "build/excluded-sources.txt")


def java_files(top):
    for d, _, fs in os.walk(top):
        for f in fs:
            if f.endswith(".java"):
                yield os.path.join(d, f)


def classpath(build_dir):
    out = os.path.join(build_dir, "compile-classpath.txt")
    subprocess.run(["mvn", "-B", "-q", "-o", "dependency:build-classpath", "-Dmdep.includeScope=compile",
                    "-Dmdep.outputFile=" + out, "-Dbuild.dir=" + build_dir], cwd=ROOT, check=True,
                   stdout=subprocess.DEVNULL)
    jars = [j for j in open(out).read().strip().split(":") if j.endswith(".jar")]
    return ":".join([os.path.join(build_dir, "classes-libs")] + jars)


def libs_dir(build_dir):
    """The AARs' classes alone (target/classes also holds the app's own classes)."""
    dest = os.path.join(build_dir, "classes-libs")
    if not os.path.isdir(dest):
        import zipfile
        aars = os.path.join(build_dir, "aars")
        for d, _, fs in os.walk(aars):
            for f in fs:
                if f.endswith(".jar"):
                    with zipfile.ZipFile(os.path.join(d, f)) as z:
                        for n in z.namelist():
                            if n.endswith(".class") and not n.startswith("META-INF"):
                                z.extract(n, dest)
    return dest


def processor_args(cp):
    """Glide's annotation processor, as pom.xml runs it (it writes GlideApp, GlideRequests,
    GlideRequest and GlideOptions for the app's @GlideModule). Its jar lies beside Glide's
    annotations jar in the local repository; without it, no processing."""
    for j in cp.split(":"):
        m = re.match(r"(.*/com/github/bumptech/glide/)annotations/([^/]+)/annotations-[^/]+\.jar$", j)
        if m:
            jar = "%scompiler/%s/compiler-%s.jar" % (m.group(1), m.group(2), m.group(2))
            if os.path.isfile(jar):
                return ["-processorpath", jar + ":" + j,
                        "-processor", "com.bumptech.glide.annotation.compiler.GlideAnnotationProcessor"]
    print("Glide's compiler jar is not in the local repository: no annotation processing", file=sys.stderr)
    return ["-proc:none"]


def compile_errors(files, cp, build_dir):
    with tempfile.TemporaryDirectory() as tmp:
        args = os.path.join(tmp, "files")
        with open(args, "w") as f:
            f.write("\n".join('"%s"' % p for p in files))
        r = subprocess.run(["javac", "-J-Xmx8g", "-J-Xss4m"] + processor_args(cp) + ["-nowarn", "-encoding", "UTF-8",
                            "--release", "17", "-Xmaxerrs", "1000000", "-XDshould-stop.ifError=FLOW",
                            "-XDshould-stop.ifNoError=FLOW", "-implicit:none", "-sourcepath", "",
                            "-cp", cp, "-d", tmp, "@" + args], capture_output=True, text=True)
    bad = {}
    for line in r.stderr.splitlines():
        m = re.match(r"^(/.*?\.java):(\d+): error: (.*)$", line)
        if m:
            bad.setdefault(m.group(1), []).append(m.group(2) + ": " + m.group(3))
    return bad, r.returncode


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument("--build-dir", default=os.path.join(ROOT, "target"))
    ap.add_argument("--keep", action="store_true")
    ap.add_argument("--only-check", action="store_true")
    ap.add_argument("--out", default=LIST, help="where to write the list (default: the build's list)")
    ap.add_argument("--errors-for", default=None,
                    help="print the first round's errors of the files whose path (under src/main/java) starts with this")
    a = ap.parse_args()
    build_dir = os.path.abspath(a.build_dir)
    libs_dir(build_dir)
    cp = classpath(build_dir)
    excluded = set()
    if a.keep or a.only_check:
        excluded = {l.strip() for l in open(LIST) if l.strip() and not l.startswith("#")}
    all_src = sorted(os.path.relpath(p, SRC) for p in java_files(SRC))
    extra = list(java_files(os.path.join(ROOT, "stubs"))) + \
        list(java_files(os.path.join(build_dir, "generated-sources/aapt")))
    round_no = 0
    while True:
        round_no += 1
        files = [os.path.join(SRC, p) for p in all_src if p not in excluded]
        bad, rc = compile_errors(files + extra, cp, build_dir)
        outside = [p for p in bad if not p.startswith(SRC + "/")]
        print("round %d: %d files, %d with errors" % (round_no, len(files), len(bad)), file=sys.stderr)
        if round_no == 1 and a.errors_for:
            for p in sorted(bad):
                rel = os.path.relpath(p, SRC)
                if rel.startswith(a.errors_for):
                    for e in bad[p]:
                        print("%s:%s" % (rel, e))
        for p in outside:
            print("error outside src/main/java: %s: %s" % (p, bad[p][:3]), file=sys.stderr)
        if a.only_check:
            for p in sorted(bad):
                print(os.path.relpath(p, SRC) if p.startswith(SRC) else p, bad[p][0])
            return 1 if bad else 0
        if outside:
            return 2
        if not bad:
            break
        excluded |= {os.path.relpath(p, SRC) for p in bad}
    with open(a.out, "w") as f:
        f.write("\n".join(sorted(excluded)) + ("\n" if excluded else ""))
    print("%d of %d files left out" % (len(excluded), len(all_src)), file=sys.stderr)
    return 0


if __name__ == "__main__":
    sys.exit(main())
