package com.briratec.humanchain.modle.mine.score;

/**
 * Lists the points-used records ("out"): the second tab of ScoreListAct, beside
 * GetRecordFragment's received records, with the same list, paging and details.
 */
public class UseRecordFragment extends GetRecordFragment {

    public static UseRecordFragment newInstance() {
        return new UseRecordFragment();
    }

    @Override
    protected String recordType() {
        // Query value that selects used records instead of the received ones the base class asks
        // for.
        return "out";
    }

    @Override
    protected String transferLabel() {
        return " 转出";
    }
}
