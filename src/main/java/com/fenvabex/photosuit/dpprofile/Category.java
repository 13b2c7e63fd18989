/*
 * Mutable holder for one row of the schedule, team or winner lists: each setter stores its value
 * as given, with no checks, and the matching getter returns it, so any text field stays null until
 * it is set.
 */
package com.fenvabex.photosuit.dpprofile;

/**
 * One row of the schedule, team or winner lists; viewType 1 marks an ad row, 2 a data row.
 */
public class Category {
    private String date, match, venue, team1, team2, year, winner, runner;
    /**
     * Starts at 0, which is neither the ad value (1) nor the data value (2), so a row whose type
     * is never set matches neither kind.
     */
    private int viewType;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMatch() {
        return match;
    }

    public void setMatch(String match) {
        this.match = match;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public String getTeam1() {
        return team1;
    }

    public void setTeam1(String team1) {
        this.team1 = team1;
    }

    public String getTeam2() {
        return team2;
    }

    public void setTeam2(String team2) {
        this.team2 = team2;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getWinner() {
        return winner;
    }

    public void setWinner(String winner) {
        this.winner = winner;
    }

    public String getRunner() {
        return runner;
    }

    public void setRunner(String runner) {
        this.runner = runner;
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * Any int is stored without a range check, so callers must pass 1 or 2 to get one of the two
     * row kinds.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
