/*
 * Lists the export file formats, and the constants carry no extra data.
 */
package com.norlelio.mgp.common.signaling.enums;

public enum FileType {
    CSV,
    XML,
    PDF,
    EXCEL;

    private FileType() {
    }
}
