/*
 * A country's name paired with its mobile_areacode string.
 */
package com.calralix.gztvvideo.model;

public class Country {
    public String name;
    public String mobile_areacode;

    public String getMobile_areacode() {
        return mobile_areacode;
    }
}
