/*
 * Bundles two or three entities with a relationship name, the shared-link text and an optional
 * question, so they can be passed around together. toString turns them into one "#@"-separated
 * record.
 */
package edu.pelvivex.auto.reasoning.relation.bean;

public class RelationDate {      //(就是一个桶，方便传递)
    private Entity entity1;
    private Entity entity2;
    private Entity entity3;
    private String commonText;   //选择过程中产生的共同链接存储encode
    private String relationshipName;  //产生的关系存储encode
    private String asking;

    public RelationDate() {
    }

    /**
     * entity3, commonText and asking stay null here. An unset commonText prints as "null" in
     * toString.
     */
    public RelationDate(Entity entity_1, Entity entity_2, String nodesRelation) {
        this.entity1 = entity_1;
        this.entity2 = entity_2;
        this.relationshipName = nodesRelation;
    }

    public Entity getEntity1() {
        return entity1;
    }

    public void setEntity1(Entity entity1) {
        this.entity1 = entity1;
    }

    public Entity getEntity2() {
        return entity2;
    }

    public void setEntity2(Entity entity2) {
        this.entity2 = entity2;
    }

    public Entity getEntity3() {
        return entity3;
    }

    public void setEntity3(Entity entity3) {
        this.entity3 = entity3;
    }

    public String getCommonText() {
        return commonText;
    }

    public void setCommonText(String commonText) {
        this.commonText = commonText;
    }

    public String getRelationshipName() {
        return relationshipName;
    }

    public void setRelationshipName(String relationshipName) {
        this.relationshipName = relationshipName;
    }

    public void setAsking(String asking) {
        this.asking = asking;
    }

    @Override
    public String toString() {
        StringBuilder message = new StringBuilder();
        // entity1 and entity2 must be set before toString, or it throws NullPointerException.
        message.append(entity1.getReplace_of_num()).append("#@").append(entity2.getReplace_of_num()).append("#@");
        if(entity3 != null){
            // The third entity also carries its type index in brackets. For example,
            // "A#@B#@C[2]#@rel#@text".
            message.append(entity3.getReplace_of_num()).append("[").append(entity3.getTypeIndex()).append("]").append("#@");
        }
        message.append(relationshipName).append("#@").append(commonText);
        // The question is appended after "!@" only when one was set.
        if(asking != null){
            message.append("!@").append(asking);
        }
        return message.toString();
    }
}
