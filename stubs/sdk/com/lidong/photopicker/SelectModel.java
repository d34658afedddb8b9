/* Stand-in for the lidong photopicker's selection mode (SelectModel). */
package com.lidong.photopicker;

public enum SelectModel {
    SINGLE, MULTI
}
