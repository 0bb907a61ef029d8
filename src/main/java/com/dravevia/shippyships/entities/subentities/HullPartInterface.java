/*
 * Contract for reading and setting the slot a hull part occupies.
 */
package com.dravevia.shippyships.entities.subentities;

public interface HullPartInterface {

    int getMountSlot();
    void setMountSlot(int slot);

}
