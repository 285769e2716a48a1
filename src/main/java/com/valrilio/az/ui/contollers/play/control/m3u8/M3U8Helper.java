/*
 * Reads an HLS master playlist into an M3U8 of bandwidth-to-URL entries. It also builds and writes
 * simple media playlists from a list of segment URLs. parse reads the reader line by line and
 * pairs each line mentioning BANDWIDTH with the line after it. buildPlaylist produces the text
 * that writePlaylist saves to disk. Each public method first asks PatchProxy, and returns that
 * result instead of running its own body when the call is reported as supported.
 */
package com.valrilio.az.ui.contollers.play.control.m3u8;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.utils.log.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class M3U8Helper {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Captures the digits after BANDWIDTH=, e.g. 800000 from BANDWIDTH=800000,RESOLUTION=640x360.
	 */
	private static final String BANDWIDTH_PATTERN = "BANDWIDTH=(\\d+)";

	public static M3U8 parse(String url, BufferedReader br) throws IOException {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{url, br}, null, changeQuickRedirect, true, 24517, new Class[]{String.class, BufferedReader.class}, M3U8.class);
		if (result.isSupported) {
			return (M3U8) result.result;
		} else {
			Logger.debug("video", "parse m3u8");
			M3U8 m3u8 = new M3U8();

			// The first line, the playlist header, is skipped without being checked.
			br.readLine();
			String line;
			while ((line = br.readLine()) != null) {
				if (line.contains("BANDWIDTH")) {
					// The URI must be on the line right after the tag; a tag at the end of input
					// ends parsing.
					String nextLine = br.readLine();
					if (nextLine == null) {
						break;
					}
					Pattern pattern = Pattern.compile(BANDWIDTH_PATTERN);
					Matcher matcher = pattern.matcher(line);

					// Without a match, all such entries share this same key, so later ones replace
					// earlier ones.
					String birate = "";
					if (matcher.find()) {
						birate = matcher.group(1);
					}
					Logger.debug("video", line + "\n" + nextLine);
					// Absolute URLs get a lower-case scheme; relative ones are appended to the base url
					if (nextLine.regionMatches(true, 0, "http:", 0, 5)) {
						nextLine = "http:" + nextLine.substring(5, nextLine.length());
						m3u8.putUrl(birate, nextLine);
					} else if (nextLine.regionMatches(true, 0, "https:", 0, 6)) {
						nextLine = "https:" + nextLine.substring(6, nextLine.length());
						m3u8.putUrl(birate, nextLine);
					} else {
						m3u8.putUrl(birate, url + nextLine);
					}
				}
			}
			return m3u8;
		}
	}

	/**
	 * Target duration and every EXTINF use the url count, e.g. three urls give
	 * #EXT-X-TARGETDURATION:3 and #EXTINF:3, before each url.
	 */
	public static String buildPlaylist(List<String> urls) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{urls}, null, changeQuickRedirect, true, 24518, new Class[]{List.class}, String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("#EXTM3U");
		stringBuilder.append("\n");
		stringBuilder.append("#EXT-X-TARGETDURATION:");
		stringBuilder.append(urls.size());
		stringBuilder.append("\n");
		stringBuilder.append("#EXT-X-VERSION:3");
		stringBuilder.append("\n");
		stringBuilder.append("#EXT-X-MEDIA-SEQUENCE:");
		final long l = 1000000000;
		// Media sequence is the clock in milliseconds modulo one billion, e.g. 12345678901234
		// gives 678901234.
		stringBuilder.append(System.currentTimeMillis() % l);
		stringBuilder.append("\n");

		for (String url : urls) {
			stringBuilder.append("#EXTINF:");
			stringBuilder.append(urls.size());
			stringBuilder.append(",");
			stringBuilder.append("\n");
			stringBuilder.append(url);
			stringBuilder.append("\n");
		}

		return stringBuilder.toString();
	}

	public static File writePlaylist(String rootPath, String filename, List<String> urls) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{rootPath, filename, urls}, null, changeQuickRedirect, true, 24519, new Class[]{String.class, String.class, List.class}, File.class);
		if (result.isSupported) {
			return (File) result.result;
		}
		// Adds the extension only when missing, so live and live.m3u8 name the same file.
		if (!filename.endsWith(".m3u8")) {
			filename = filename + ".m3u8";
		}
		final File file = new File(rootPath, filename);
		// An existing file is returned untouched, so a later call with other urls does not update
		// it.
		if (!file.exists()) {
			FileWriter writer = null;
			try {
				writer = new FileWriter(file, false);
				writer.write(buildPlaylist(urls));
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (writer != null) {
					try {
						writer.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}

		return file;
	}
}
