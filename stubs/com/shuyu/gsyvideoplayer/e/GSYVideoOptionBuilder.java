/* Stand-in for the video player library: the option builder under the name some callers use. */
package com.shuyu.gsyvideoplayer.e;

public class GSYVideoOptionBuilder extends com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder {
}
