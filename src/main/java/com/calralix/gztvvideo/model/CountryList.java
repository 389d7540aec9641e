/*
 * Wraps a list of Country entries in a field named list.
 */
package com.calralix.gztvvideo.model;

import java.util.List;

public class CountryList {
    public List<Country> list;
}
