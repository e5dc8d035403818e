/*
 * Serializable holder for a league name and an image string; toString prints both, and a static
 * getter exposes the serialization version id.
 */
package com.lanrivo.mobile.base;

import java.io.Serializable;

public class ModelEntity implements Serializable {
    /**
     * Changing this id makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1l;
    private String liansai_name;

    public String getLiansai_image() {
        return liansai_image;
    }

    public void setLiansai_image(String liansai_image) {
        this.liansai_image = liansai_image;
    }

    private String liansai_image;
    @Override
    public String toString() {
        return "ModelEntity [liansai_name=" + liansai_name + ", liansai_image=" + liansai_image + "]";
    }

    public String getLiansai_name() {
        return liansai_name;
    }

    public void setLiansai_name(String liansai_name) {
        this.liansai_name = liansai_name;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
