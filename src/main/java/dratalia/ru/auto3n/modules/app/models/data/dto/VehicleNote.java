/*
 * Holds a vehicle note: id, title, text, creation time and a list of image strings. A new note
 * starts with the ID_NEW_NOTE id, buildTitle derives the title from the text, and the image list
 * is created lazily on the first addImage. Equality and hash use only the id and the creation
 * time.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto;

import java.util.ArrayList;

public class VehicleNote {
    /**
     * Sentinel ids below zero mark notes with no assigned id; the no-arg constructor uses
     * ID_NEW_NOTE.
     */
    public static final int ID_NEW_NOTE = -1;
    public static final int ID_NEW_NOTE_NOT_SYNCHRONIZED = -2;

    private int mId;
    private String mTitle;
    private String mNote;
    private String mCreatedAt;
    /**
     * Stays null until addImage or setImages runs, so getImages may return null.
     */
    private ArrayList<String> mImages;

    public VehicleNote() {
        mId = ID_NEW_NOTE;
    }

    public VehicleNote(int id) {
        mId = id;
    }

    public int getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getNote() {
        return mNote;
    }

    public String getCreatedAt() {
        return mCreatedAt;
    }

    public ArrayList<String> getImages() {
        return mImages;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setNote(String note) {
        mNote = note;
    }

    public void setCreatedAt(String createdAt) {
        mCreatedAt = createdAt;
    }

    public void setImages(ArrayList<String> mImages) {
        this.mImages = mImages;
    }

    /**
     * Text of 10 characters or fewer becomes the title as is; longer text is cut to 10 and given
     * "...", so a 15-character note yields a 13-character title. A null note leaves the title
     * unchanged.
     */
    public void buildTitle() {
        if (mNote != null) {
            if (mNote.length() <= 10) {
                mTitle = mNote;
            } else {
                mTitle = mNote.substring(0, 10).concat("...");
            }
        }
    }

    /**
     * Duplicates are kept, and ArrayList.add always returns true here.
     */
    public boolean addImage(String encodedImage) {
        if (mImages == null) {
            mImages = new ArrayList<>();
        }

        return mImages.add(encodedImage);
    }

    /**
     * Removes only the first equal string and returns false when the list was never created or
     * holds no match.
     */
    public boolean removeImage(String encodedImage) {
        if (mImages == null) {
            return false;
        }

        return mImages.remove(encodedImage);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof VehicleNote)) {
            return false;
        }

        VehicleNote that = (VehicleNote) o;

        if (mId != that.mId) {
            return false;
        }

        // with equal ids, notes differ only when their mCreatedAt values differ
        return mCreatedAt != null ? mCreatedAt.equals(that.mCreatedAt) : that.mCreatedAt == null;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals; for example id 3 with a null creation time hashes to
        // 3.
        int result = mId;
        result = (mCreatedAt != null) ? 31 * result + mCreatedAt.hashCode() : result;
        return result;
    }
}
