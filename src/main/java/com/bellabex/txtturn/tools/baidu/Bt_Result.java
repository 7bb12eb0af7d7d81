/*
 * Holds a recognition reply: a corpus number, an error number and message, a serial number, and an
 * array of result strings, exposed through plain getters and setters.
 */
package com.bellabex.txtturn.tools.baidu;

import java.util.Arrays;

public class Bt_Result {

    private String corpus_no;
    private String err_msg;
    private int err_no;
    private String sn;
    /**
     * getResult and setResult pass this array reference itself, so a caller that changes the
     * elements changes what this object holds.
     */
    private String[] result;

    @Override
    public String toString() {
        // Arrays.toString prints the elements, or null when result is unset, instead of the
        // array's identity hash.
        return "Bt_Result{" +
                "corpus_no='" + corpus_no + '\'' +
                ", err_msg='" + err_msg + '\'' +
                ", err_no=" + err_no +
                ", sn='" + sn + '\'' +
                ", result=" + Arrays.toString(result) +
                '}';
    }

    public String getCorpus_no() {
        return corpus_no;
    }

    public String getErr_msg() {
        return err_msg;
    }

    public int getErr_no() {
        return err_no;
    }

    public String[] getResult() {
        return result;
    }

    public String getSn() {
        return sn;
    }

    public void setCorpus_no(String corpus_no) {
        this.corpus_no = corpus_no;
    }

    public void setErr_msg(String err_msg) {
        this.err_msg = err_msg;
    }

    public void setErr_no(int err_no) {
        this.err_no = err_no;
    }

    public void setResult(String[] result) {
        this.result = result;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
