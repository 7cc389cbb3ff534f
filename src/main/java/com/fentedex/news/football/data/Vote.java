/*
 * Holds a vote response as an int result code, a description string and a DataBean with three int
 * counts and a selected type. Nothing here turns the counts into shares or checks them against
 * selectType. data stays null until set, and the ints default to 0.
 */
package com.fentedex.news.football.data;

public class Vote {
    private DataBean data;
    private int result;
    private String resultDesc;

    public DataBean getData() {
        return this.data;
    }

    public int getResult() {
        return this.result;
    }

    public String getResultDesc() {
        return this.resultDesc;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    /**
     * Static nested, so it can be created without a Vote; the three counts are independent ints
     * and are never summed or checked here.
     */
    public static class DataBean {
        private int drawSupp;
        private int loseSupp;
        private String selectType;
        private int winSupp;

        public int getDrawSupp() {
            return this.drawSupp;
        }

        public int getLoseSupp() {
            return this.loseSupp;
        }

        public String getSelectType() {
            return this.selectType;
        }

        public int getWinSupp() {
            return this.winSupp;
        }

        public void setDrawSupp(int drawSupp) {
            this.drawSupp = drawSupp;
        }

        public void setLoseSupp(int loseSupp) {
            this.loseSupp = loseSupp;
        }

        public void setSelectType(String selectType) {
            this.selectType = selectType;
        }

        public void setWinSupp(int winSupp) {
            this.winSupp = winSupp;
        }
    }
}
