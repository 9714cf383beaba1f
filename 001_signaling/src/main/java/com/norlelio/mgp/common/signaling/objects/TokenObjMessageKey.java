/*
 * Holds one message key record as a plain mutable carrier: the key and its IV, the key in forms
 * named for the receiver and the sender with a signature string for each, an owner user name, an
 * id and a creation date. Each field is set and read through its own accessor pair, with no checks
 * or derived values, and toString lists every field in declaration order.
 */
package com.norlelio.mgp.common.signaling.objects;

import java.util.Date;

public class TokenObjMessageKey {
        /**
         * Fields have no access modifier, so classes in this same package can read and write them
         * directly without going through the setters.
         */
        String userName;
        String messageKeyId;
        String messageKey;
        String messageKeyIv;
        /**
         * The receiver-side pair is messageKeyEncForReceiver with messageKeyEncSign, and the
         * sender-side pair is messageKeyEncryptedForSender with messageKeyEncryptedSignForSender;
         * the names differ in style, so check which setter fills which before mapping them.
         */
        String messageKeyEncForReceiver;
        String messageKeyEncSign;
        /**
         * Held as a mutable Date, and the getter and setter pass the same instance through, so a
         * caller who changes the returned Date also changes this object.
         */
        Date messageKeyCreateDate;
        String messageKeyEncryptedForSender;
        String messageKeyEncryptedSignForSender;


        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getMessageKeyId() {
            return messageKeyId;
        }

        public void setMessageKeyId(String messageKeyId) {
            this.messageKeyId = messageKeyId;
        }

        public String getMessageKey() {
            return messageKey;
        }

        public void setMessageKey(String messageKey) {
            this.messageKey = messageKey;
        }

        public String getMessageKeyIv() {
            return messageKeyIv;
        }

        public void setMessageKeyIv(String messageKeyIv) {
            this.messageKeyIv = messageKeyIv;
        }

        public String getMessageKeyEncForReceiver() {
            return messageKeyEncForReceiver;
        }

        public void setMessageKeyEncForReceiver(String messageKeyEncForReceiver) {
            this.messageKeyEncForReceiver = messageKeyEncForReceiver;
        }

        public String getMessageKeyEncSign() {
            return messageKeyEncSign;
        }

        public void setMessageKeyEncSign(String messageKeyEncSign) {
            this.messageKeyEncSign = messageKeyEncSign;
        }

        public Date getMessageKeyCreateDate() {
            return messageKeyCreateDate;
        }

        public void setMessageKeyCreateDate(Date messageKeyCreateDate) {
            this.messageKeyCreateDate = messageKeyCreateDate;
        }

        public String getMessageKeyEncryptedForSender() {
            return messageKeyEncryptedForSender;
        }

        public void setMessageKeyEncryptedForSender(String messageKeyEncryptedForSender) {
            this.messageKeyEncryptedForSender = messageKeyEncryptedForSender;
        }

        public String getMessageKeyEncryptedSignForSender() {
            return messageKeyEncryptedSignForSender;
        }

        public void setMessageKeyEncryptedSignForSender(String messageKeyEncryptedSignForSender) {
            this.messageKeyEncryptedSignForSender = messageKeyEncryptedSignForSender;
        }

    @Override
    public String toString() {
        // Null fields print as the word null rather than being skipped; string fields are wrapped
        // in single quotes, while the date is printed bare.
        return "TokenObjMessageKey{" +
                "userName='" + userName + '\'' +
                ", messageKeyId='" + messageKeyId + '\'' +
                ", messageKey='" + messageKey + '\'' +
                ", messageKeyIv='" + messageKeyIv + '\'' +
                ", messageKeyEncForReceiver='" + messageKeyEncForReceiver + '\'' +
                ", messageKeyEncSign='" + messageKeyEncSign + '\'' +
                ", messageKeyCreateDate=" + messageKeyCreateDate +
                ", messageKeyEncryptedForSender='" + messageKeyEncryptedForSender + '\'' +
                ", messageKeyEncryptedSignForSender='" + messageKeyEncryptedSignForSender + '\'' +
                '}';
    }
}
