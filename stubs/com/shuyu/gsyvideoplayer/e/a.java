/* Stand-in for the video player library: the option builder under the short name some callers use. */
package com.shuyu.gsyvideoplayer.e;

public class a extends com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder {
}
