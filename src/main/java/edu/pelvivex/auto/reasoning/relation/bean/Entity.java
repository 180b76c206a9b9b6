/*
 * A plain holder that the constructor fills once and that has no setters, so the text with numbers
 * replaced and the type index stay as constructed.
 */
package edu.pelvivex.auto.reasoning.relation.bean;

/**
 * A node of the knowledge map: its text with the numbers replaced, and the index of its type.
 */
public class Entity {
    private String replace_of_num;
    private int typeIndex;

    public Entity(String replace_of_num, int typeIndex) {
        this.replace_of_num = replace_of_num;
        this.typeIndex = typeIndex;
    }

    public String getReplace_of_num() {
        return replace_of_num;
    }

    public int getTypeIndex() {
        return typeIndex;
    }
}
