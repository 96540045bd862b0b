// Stand-in for Minecraft's ListTag: a list of tags.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
    @Override
    public int getId() {
        return TAG_LIST;
    }

    public CompoundTag getCompound(int index) {
        return this.get(index) instanceof CompoundTag tag ? tag : new CompoundTag();
    }
}
