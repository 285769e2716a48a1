package com.valrilio.az.entries.data.bean;

/** The Olympic data page's answer (OlympicDataSource); no screen reads its fields yet. */
public class OlympicDataBean {
}
