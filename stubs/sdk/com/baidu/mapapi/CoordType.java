/* Stand-in for the Baidu Map SDK coordinate types (CoordType). */
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}
