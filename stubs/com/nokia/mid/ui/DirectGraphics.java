// Stand-in for the Nokia UI API, which the phone supplies: flipped and rotated draws through MIDP 2.0's drawRegion.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * In the Nokia UI API DirectGraphics is an interface with many more drawing methods, while this
 * stub is a class offering only drawImage.
 */
public class DirectGraphics {

    public static final int FLIP_HORIZONTAL = 0x2000;
    public static final int FLIP_VERTICAL = 0x4000;

    private static final int[][] TRANSFORMS = {
            {Sprite.TRANS_NONE, Sprite.TRANS_ROT90, Sprite.TRANS_ROT180, Sprite.TRANS_ROT270},
            {Sprite.TRANS_MIRROR, Sprite.TRANS_MIRROR_ROT90, Sprite.TRANS_MIRROR_ROT180, Sprite.TRANS_MIRROR_ROT270}};

    private final Graphics g;

    DirectGraphics(Graphics g) {
        this.g = g;
    }

    public void drawImage(Image img, int x, int y, int anchor, int manipulation) {
        int mirror = 0;
        int turns = 0;
        if ((manipulation & FLIP_HORIZONTAL) != 0) {
            mirror ^= 1;
        }
        if ((manipulation & FLIP_VERTICAL) != 0) {
            mirror ^= 1;
            turns += 2;
        }
        turns += (360 - (manipulation & 0xfff) % 360) / 90;
        g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), TRANSFORMS[mirror][turns % 4], x, y, anchor);
    }
}
