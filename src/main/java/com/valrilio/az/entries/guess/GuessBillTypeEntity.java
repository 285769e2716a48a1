package com.valrilio.az.entries.guess;

import java.util.List;

/** Which bill kinds the user has (1 to 4), to hide the wallet bill tabs without entries. */
public class GuessBillTypeEntity {
    private String status;
    private Data data;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Integer> list;

        public List<Integer> getList() {
            return list;
        }
    }
}
