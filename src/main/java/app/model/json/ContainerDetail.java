/*
 * Maps one container record from JSON. Every field, even IsCustom and IsOpen, is kept as a string
 * that callers must convert themselves.
 */
package app.model.json;

import com.google.gson.annotations.SerializedName;

public class ContainerDetail {

    @SerializedName("ContainerID")
    public String containerId;

    @SerializedName("ContainerMeasure")
    public String containerMeasure;

    @SerializedName("ContainerValue")
    public String containerValue;

    @SerializedName("ContainerValueOZ")
    public String containerValueOz;

    @SerializedName("IsCustom")
    public String isCustom;

    @SerializedName("IsOpen")
    public String isOpen;
}
