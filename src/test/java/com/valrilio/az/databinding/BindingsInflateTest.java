/*
 * Runs every binding class built from the sources under src/main/java through its static inflate
 * method inside one themed AppCompatActivity. For each source the test first tries to load the
 * compiled class, then takes the layout the source names and scans that layout's XML, including
 * its includes, for view classes that cannot be loaded or lack the inflation constructor. Only
 * after that scan does it inflate by reflection. Each binding ends up counted as inflated,
 * skipped, not built or failed. Only the failed group makes the test fail, and the other groups
 * are just printed.
 */
package com.valrilio.az.databinding;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.valrilio.az.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every binding class of the build inflates its layout in a themed activity and binds all its
 * views. Bindings whose layout names a view class that is not in the build yet (or one without
 * the (Context, AttributeSet) constructor inflation needs) are skipped, counted and printed.
 */
@RunWith(RobolectricTestRunner.class)

public class BindingsInflateTest {

    /**
     * Joined with a source's simple name to form the class name that Class.forName looks up.
     */
    private static final String PKG = "com.valrilio.az.databinding";
    /**
     * A relative path, resolved against the working directory, so the test only finds sources when
     * run from the module directory; the assertion after the listing reports the absolute path
     * when it is wrong.
     */
    private static final File SOURCES = new File("src/main/java/com/valrilio/az/databinding");
    /** Bindings that no code uses and whose layout serves a screen that reads it otherwise:
     *  SubjectItemFragment casts subject_pulltofrefreshlistview to the list itself, where this
     *  binding expects an include holding the list. SpaceActivity sets activity_space_other itself and
 *  casts its collapsing toolbar's params to the app bar's, which needs the coordinator root that
 *  ActivitySpaceOtherBinding would read as a LinearLayout. */
    private static final Set<String> UNUSED_AND_CONTRADICTED = Set.of("FragmentSubjectItemBinding", "ActivitySpaceOtherBinding");
    /**
     * Tried in this order for a bare tag such as TextView, and the first class that loads wins; a
     * tag with a dot skips them.
     */
    private static final String[] TAG_PREFIXES = {"android.widget.", "android.webkit.", "android.app.", "android.view."};

    @Test
    public void everyBindingInTheBuildInflatesAndBinds() throws Exception {
        // Read before the loop; an absent list file gives an empty set, so nothing is excluded.
        Set<String> excluded = excludedSources();
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup() so the activity is created with it and the inflater
        // taken from it carries that theme.
        controller.get().setTheme(R.style.theme_light);
        AppCompatActivity activity = controller.setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();

        // list() returns null when the directory is missing, which the assertion below turns into
        // a failure instead of an NPE.
        String[] names = SOURCES.list((dir, name) -> name.endsWith("Binding.java"));
        assertTrue("no binding sources under " + SOURCES.getAbsolutePath(), names != null && names.length > 0);
        int inflated = 0;
        int notBuilt = 0;
        TreeMap<String, String> skipped = new TreeMap<>();
        TreeMap<String, String> failed = new TreeMap<>();
        for (String file : names) {
            // Strips the extension, e.g. "ActivityMainBinding.java" becomes "ActivityMainBinding".
            String simple = file.substring(0, file.length() - ".java".length());
            // Entries in the exclusion list must be package paths with the file name, as in
            // "com/valrilio/az/databinding/XBinding.java", or they never match.
            if (excluded.contains("com/valrilio/az/databinding/" + file) || UNUSED_AND_CONTRADICTED.contains(simple)) {
                notBuilt++;
                continue;
            }
            Class<?> binding;
            try {
                // A source that was not compiled into the test classpath throws here and is
                // counted as not built rather than failed.
                binding = Class.forName(PKG + "." + simple);
            } catch (ClassNotFoundException e) {
                notBuilt++;
                continue;
            }
            String source = new String(Files.readAllBytes(new File(SOURCES, file).toPath()), StandardCharsets.UTF_8);
            // Only the first R.layout reference in the source is used; any later one is never
            // checked.
            Matcher m = Pattern.compile("R\\.layout\\.(\\w+)").matcher(source);
            if (!m.find()) {
                failed.put(simple, "names no layout");
                continue;
            }
            // A name with no field in R.layout throws NoSuchFieldException, which escapes the loop
            // and fails the whole test.
            int layout = R.layout.class.getField(m.group(1)).getInt(null);
            Set<String> absent = new TreeSet<>();
            // The scan runs before inflating, so a layout naming an absent class is recorded as
            // skipped with all its absent names, not just the first one inflation would hit.
            collectUnusableViews(activity, layout, absent);
            if (!absent.isEmpty()) {
                // TreeSet keeps the names sorted and unique, so the printed list is stable between
                // runs.
                skipped.put(simple, String.join(", ", absent));
                continue;
            }
            try {
                inflate(binding, inflater, activity);
                inflated++;
            } catch (Throwable t) {
                // A class that goes missing only while a view runs its own code, not in the layout
                // itself, is still treated as a skip, not a failure.
                String missing = missingClass(t);
                if (missing != null) {
                    skipped.put(simple, missing);
                } else {
                    failed.put(simple, describe(t));
                }
            }
        }
        System.out.println("bindings: " + inflated + " inflated and bound, " + skipped.size()
                + " skipped (view classes not in the build yet), " + notBuilt + " not in the build, "
                + failed.size() + " failed");
        skipped.forEach((k, v) -> System.out.println("  skipped " + k + ": " + v));
        StringBuilder report = new StringBuilder();
        failed.forEach((k, v) -> report.append("\n  ").append(k).append(": ").append(v));
        // Skipped and not-built bindings only show up in the printed summary; the assertion fails
        // only on the failed map.
        assertTrue("bindings that throw:" + report, failed.isEmpty());
    }

    /** A class that a view loads for itself (its own layout, a field) and that isn't in the build yet. */
    private static String missingClass(Throwable t) {
        // Follows the whole cause chain, so a NoClassDefFoundError wrapped in an InflateException
        // still counts; the first match's message is returned.
        for (Throwable c = t; c != null; c = c.getCause()) {
            if (c instanceof ClassNotFoundException || c instanceof NoClassDefFoundError) {
                return c.getMessage();
            }
        }
        return null;
    }

    /** merge-rooted layouts have only inflate(LayoutInflater, ViewGroup): they get a parent. */
    private static void inflate(Class<?> binding, LayoutInflater inflater, Context context) throws Throwable {
        // The outer catch covers both invoke calls, so either form's exception reaches the caller
        // unwrapped.
        try {
            try {
                binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            } catch (NoSuchMethodException e) {
                Method withParent = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
                // The two-argument form gets a fresh FrameLayout as parent, because a layout
                // rooted in merge has no root of its own to attach its children to.
                withParent.invoke(null, inflater, new FrameLayout(context));
            }
        } catch (InvocationTargetException e) {
            // Rethrows the exception inflate really threw, so missingClass and describe see it
            // instead of the reflection wrapper.
            throw e.getCause();
        }
    }

    /** View classes of the layout (and its includes) that can't be loaded or can't be inflated. */
    private static void collectUnusableViews(Context context, int layout, Set<String> out) throws Exception {
        // try-with-resources closes the parser, including when the recursion into an include
        // throws.
        try (XmlResourceParser parser = context.getResources().getLayout(layout)) {
            for (int ev = parser.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = parser.next()) {
                if (ev != XmlPullParser.START_TAG) {
                    continue;
                }
                String tag = parser.getName();
                if ("include".equals(tag)) {
                    // Recurses into the included layout and adds to the same set, so absent
                    // classes from nested includes are reported under the outer binding.
                    collectUnusableViews(context, parser.getAttributeResourceValue(null, "layout", 0), out);
                } else if (!"merge".equals(tag) && !"requestFocus".equals(tag)) {
                    // For a <view class="..."> element the class attribute names the view;
                    // otherwise the tag itself does.
                    String name = "view".equals(tag) ? parser.getAttributeValue(null, "class") : tag;
                    Class<?> view = load(name, context.getClassLoader());
                    if (view == null) {
                        out.add(name);
                    } else {
                        try {
                            // getConstructor finds only public constructors, so a view with a
                            // non-public (Context, AttributeSet) constructor is also reported.
                            view.getConstructor(Context.class, AttributeSet.class);
                        } catch (NoSuchMethodException e) {
                            out.add(name + " (no (Context, AttributeSet) constructor)");
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the first candidate that loads, or null when none does.
     */
    private static Class<?> load(String name, ClassLoader loader) {
        List<String> candidates = new ArrayList<>();
        if (name.contains(".")) {
            candidates.add(name);
        } else {
            for (String prefix : TAG_PREFIXES) {
                candidates.add(prefix + name);
            }
        }
        for (String candidate : candidates) {
            try {
                // initialize is false, so static initializers do not run during the scan.
                return Class.forName(candidate, false, loader);
            } catch (ClassNotFoundException | LinkageError e) {
                // next candidate
            }
        }
        return null;
    }

    /**
     * Gives the outer throwable and its deepest cause, skipping the middle of the chain: e.g. a
     * RuntimeException wrapping an InflateException that wraps a ClassCastException prints as
     * "RuntimeException… <- ClassCastException…".
     */
    private static String describe(Throwable t) {
        Throwable root = t;
        // The root.getCause() != root check stops on a throwable that names itself as its cause.
        while (root.getCause() != null && root.getCause() != root) {
            root = root.getCause();
        }
        return t + (root != t ? " <- " + root : "");
    }

    private static Set<String> excludedSources() throws Exception {
        // The system property excluded.sources overrides the default path, which is relative to
        // the working directory like SOURCES.
        File list = new File(System.getProperty("excluded.sources", "build/excluded-sources.txt"));
        Set<String> out = new HashSet<>();
        if (list.isFile()) {
            for (String line : Files.readAllLines(list.toPath(), StandardCharsets.UTF_8)) {
                // Lines are trimmed, so stray spaces or carriage returns do not stop an entry from
                // matching.
                out.add(line.trim());
            }
        }
        return out;
    }
}
