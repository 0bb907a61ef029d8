// Stand-in for Minecraft's EditBox: a text field with a value and a maximum length that can be typed into.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private int maxLength = 32;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public String getValue() {
        return value;
    }

    /**
     * Not cut to maxLength, unlike Minecraft.
     */
    public void setValue(String value) {
        this.value = value;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public boolean charTyped(char c) {
        if (value.length() >= maxLength) return false;
        value += c;
        return true;
    }
}
