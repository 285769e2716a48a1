package com.valrilio.az.entries;

/**
 * An answer envelope: {"status":"success","data":{...}}.
 */
public class BaseMessage<DATA> extends BaseInfo<DATA> {
}
