/*
 * Gives the two sort directions, ascending and descending.
 */
package com.norlelio.mgp.common.signaling.enums;

public enum SortType {
    ASC,
    DESC;

    private SortType() {
    }
}
