/*
 * An order-query answer: OpResult's fields plus the history order list that Gson fills in.
 */
package com.brirator.task.entity.response;

import com.brirator.core.common.entity.HistoryOrder;

import java.util.List;

public class QueryHistoryOrderResult extends OpResult {
    private List<HistoryOrder> orderList;

    public List<HistoryOrder> getOrderList() {
        return orderList;
    }
}
