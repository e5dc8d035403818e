/*
 * Serializable bean for a league: a name, an id, an image String, an int image field, a Bitmap
 * logo and an icon String, each with a plain getter and setter.
 */
package com.lanrivo.mobile.modle;

import android.graphics.Bitmap;

import java.io.Serializable;

public class LeagueEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String league_name;
    private String league_image;
    /**
     * image is an int that defaults to 0 when unset, and it is independent of the String
     * league_image.
     */
    private int image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String id;

    public Bitmap getLogo_event() {
        return logo_event;
    }

    public void setLogo_event(Bitmap logo_event) {
        this.logo_event = logo_event;
    }

    private Bitmap logo_event;

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }


    public String getLeague_name() {
        return league_name;
    }

    public void setLeague_name(String league_name) {
        this.league_name = league_name;
    }

    public String getLeague_image() {
        return league_image;
    }

    public String getIcon_String() {
        return icon_String;
    }

    public void setIcon_String(String icon_String) {
        this.icon_String = icon_String;
    }

    private String icon_String;
    public void setLeague_image(String league_image) {
        this.league_image = league_image;
    }

    @Override
    public String toString() {
        // Prints only league_name and league_image, leaving out id, image, logo_event and
        // icon_String, so logs do not show those values.
        return "LeagueEntity [league_name=" + league_name + ", league_image=" + league_image + "]";
    }

}
