package com.sytador.recharge;

/**
 * One operator of the spinners: its service (1 mobile, 2 DTH, 4 postpaid), name, code and icon.
 */
public class ItemData {
    private final int serviceId;
    private final String name;
    private final String opcode;
    private final int imageId;

    public ItemData(int serviceId, String name, String opcode, int imageId) {
        this.serviceId = serviceId;
        this.name = name;
        this.opcode = opcode;
        this.imageId = imageId;
    }

    public int getServiceId() {
        return serviceId;
    }

    public String getName() {
        return name;
    }

    public String getOpcode() {
        return opcode;
    }

    public int getImageId() {
        return imageId;
    }
}
