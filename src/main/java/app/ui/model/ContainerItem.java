package app.ui.model;

/**
 * One row of tbl_container_details: its ContainerID, the capacity in ml and in fl oz (as stored,
 * strings), and the custom / selected flags.
 */
public class ContainerItem {
    public String containerId;
    public String containerMl;
    public String containerOz;
    /**
     * Both flags start false, so a new item is neither custom nor selected.
     */
    public boolean isCustom = false;
    public boolean isSelected = false;
}
