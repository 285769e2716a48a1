/*
 * Holds an address list result: status and msg strings, then a DataBean with a total, a next_page
 * value and the AddressList entries. Each entry exposes its fields through IAddressInfo.
 */
package com.valrilio.az.entries.identify;

import com.valrilio.az.entries.equipment.sale.IAddressInfo;

import java.io.Serializable;
import java.util.List;

public class AddressBean {

    public String status;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public int total;
        public String next_page;
        public List<AddressList> list;

        public static class AddressList implements Serializable, IAddressInfo {

            /**
             * A fixed serialVersionUID keeps serialized AddressList objects readable after
             * compatible field changes.
             */
            private static final long serialVersionUID = 294992411194449362L;

            public String id;
            public String usercode;
            public String name;
            public String phone;
            public String province;
            public String city;
            public String area;
            public String address;
            public String is_default;


            @Override
            public String getId() {
                return id;
            }

            @Override
            public String getName() {
                return name;
            }

            @Override
            public String getPhone() {
                return phone;
            }

            @Override
            public String getTips() {
                return null;
            }

            @Override
            public String getAddress() {
                // Concatenates the four parts with no separator. For example, province "P", city
                // "C", area "A" and address "X" give "PCAX". Any null part becomes the text "null"
                // in the result.
                return province + city + area + address;
            }

            @Override
            public String getNameCopy() {
                return name;
            }
        }
    }
}
