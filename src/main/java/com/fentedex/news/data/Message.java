/*
 * Mutable message record whose equals and hashCode take in every field, viewType included, so two
 * instances match only when all fields match.
 */
package com.fentedex.news.data;

import com.fentedex.common.data.FollowLabelData;

import java.util.Objects;

public class Message {

    public String messageId;
    public String userId;//消息所属的用户id
    public String toUserId;
    public long addTime;
    public int type;
    public int tcId;
    public MessageDetail detail;
    public int role;
    public String name;
    public int result;
    public int productId;
    public int subType;
    public String typeName;    //消息类型名称
    public FollowLabelData followLabelData;

    /**
     * Set only through the constructor, yet part of equals and hashCode, so the same message held
     * under two viewType values counts as two distinct objects.
     */
    public int viewType;

    public Message(int viewType) {
        this.viewType = viewType;
    }


    /**
     * Primitives are compared with == and references through Objects.equals, so a null field on
     * both sides counts as equal; detail and followLabelData are compared with their own equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Message message = (Message) o;
        return addTime == message.addTime &&
                type == message.type &&
                tcId == message.tcId &&
                role == message.role &&
                result == message.result &&
                productId == message.productId &&
                subType == message.subType &&
                viewType == message.viewType &&
                Objects.equals(messageId, message.messageId) &&
                Objects.equals(userId, message.userId) &&
                Objects.equals(toUserId, message.toUserId) &&
                Objects.equals(detail, message.detail) &&
                Objects.equals(name, message.name) &&
                Objects.equals(typeName, message.typeName) &&
                Objects.equals(followLabelData, message.followLabelData);
    }

    /**
     * Hashes the same fields that equals compares; since all fields are public, changing one on an
     * instance held as a HashMap key or in a HashSet changes its hash and makes it unfindable.
     */
    @Override
    public int hashCode() {
        return Objects.hash(messageId, userId, toUserId, addTime, type, tcId, detail, role, name, result, productId, subType, typeName, viewType, followLabelData);
    }
}
