package com.valrilio.app.utils.image;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The parts of a compiled nine-patch chunk (Android's Res_png_9patch, in the device's byte order)
 * the app needs: the content padding and the stretch divisions.
 */
public class NinePatchChunk {

    public final Rect padding = new Rect();
    public int[] xDivs = new int[0];
    public int[] yDivs = new int[0];

    /**
     * Reads a chunk as Bitmap.getNinePatchChunk() gives it; throws for a malformed chunk.
     */
    public static NinePatchChunk parse(byte[] data) {
        ByteBuffer buf = ByteBuffer.wrap(data).order(ByteOrder.nativeOrder());
        NinePatchChunk chunk = new NinePatchChunk();
        buf.get();
        int numX = buf.get();
        int numY = buf.get();
        buf.get();
        buf.getInt();
        buf.getInt();
        chunk.padding.left = buf.getInt();
        chunk.padding.right = buf.getInt();
        chunk.padding.top = buf.getInt();
        chunk.padding.bottom = buf.getInt();
        buf.getInt();
        chunk.xDivs = new int[numX];
        for (int i = 0; i < numX; i++) {
            chunk.xDivs[i] = buf.getInt();
        }
        chunk.yDivs = new int[numY];
        for (int i = 0; i < numY; i++) {
            chunk.yDivs[i] = buf.getInt();
        }
        return chunk;
    }
}
