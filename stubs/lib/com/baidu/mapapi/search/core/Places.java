// Part of the stand-in for Baidu's geocoding and place search (a server that can't be had): the places
// that GeoCoder, SuggestionSearch and LocationClient answer from, read once from places.csv beside this file.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class Places {
    public static final List<Place> ALL = read();

    private Places() {
    }

    public static class Place {
        public String name, address, province, city, district;
        public LatLng pt;
    }

    /** All places, the nearest to the point first. */
    public static List<Place> nearest(LatLng point) {
        List<Place> l = new ArrayList<>(ALL);
        double k = Math.cos(Math.toRadians(point.latitude));
        l.sort(Comparator.comparingDouble(p -> Math.pow((p.pt.longitude - point.longitude) * k, 2)
                + Math.pow(p.pt.latitude - point.latitude, 2)));
        return l;
    }

    private static List<Place> read() {
        List<Place> l = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                Places.class.getResourceAsStream("places.csv"), StandardCharsets.UTF_8))) {
            in.lines().filter(line -> !line.startsWith("#") && !line.startsWith("name,")).forEach(line -> {
                String[] f = line.split(",");
                Place p = new Place();
                p.name = f[0];
                p.address = f[1];
                p.province = f[2];
                p.city = f[3];
                p.district = f[4];
                p.pt = new LatLng(Double.parseDouble(f[5]), Double.parseDouble(f[6]));
                l.add(p);
            });
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Collections.unmodifiableList(l);
    }
}
