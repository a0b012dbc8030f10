/*
 * Response on BaseResponse carrying an int code and one DataBean. The DataBean holds fare and
 * distance details: is_fare, driving_distance and is_same_city as ints, and taxi_cost and distance
 * as strings.
 */
package com.milevex.juyan.module.self.model;

import com.milevex.juyan.base.BaseResponse;

public class TaxiBean extends BaseResponse {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Plain holder; the int fields read 0 and the strings read null until set.
     */
    public static class DataBean {
        private int is_fare;
        private int driving_distance;
        /**
         * taxi_cost and distance are text, while driving_distance is an int.
         */
        private String taxi_cost;
        private String distance;
        private int is_same_city;

        /**
         * Prints every field except is_same_city.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "is_fare=" + is_fare +
                    ", driving_distance=" + driving_distance +
                    ", taxi_cost='" + taxi_cost + '\'' +
                    ", distance='" + distance + '\'' +
                    '}';
        }

        public int getIs_same_city() {
            return is_same_city;
        }

        public void setIs_same_city(int is_same_city) {
            this.is_same_city = is_same_city;
        }

        public int getIs_fare() {
            return is_fare;
        }

        public void setIs_fare(int is_fare) {
            this.is_fare = is_fare;
        }

        public int getDriving_distance() {
            return driving_distance;
        }

        public void setDriving_distance(int driving_distance) {
            this.driving_distance = driving_distance;
        }

        public String getTaxi_cost() {
            return taxi_cost;
        }

        public void setTaxi_cost(String taxi_cost) {
            this.taxi_cost = taxi_cost;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }
    }
}
