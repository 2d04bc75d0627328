package com.cytatra.photoframe.divadandiphotoframes.Emoji.Model;

/**
 * This class represents a sticker that user can add on Image.
 *
 */

public class Sticker {

    /**
     * Id for the sticker.
     */
    public int stickerId;

    /**
     * Size of sticker that will be displayed on image.
     */
    public int size;

    /**
     * Constructor with sticker id and size.
     *
     * @param stickerId
     * @param size
     */
    public Sticker(int stickerId,int size) {
        // Values are stored as given, with no range check on id or size.
        this.stickerId = stickerId;
        this.size=size;
    }

}
