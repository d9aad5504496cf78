package com.pelneto.sample.model;

/**
 * The signed-in user, a row of the "User" table (first_name is stored in the column
 * "frist_name").
 */
public class User {
    public String id;
    public String first_name;
    public String last_name;
    public String email;
    public String gender;

    /**
     * Every field comes through this constructor; unlike the other models there is no empty one.
     */
    public User(String id, String first_name, String last_name, String email, String gender) {
        this.id = id;
        this.first_name = first_name;
        this.last_name = last_name;
        this.email = email;
        this.gender = gender;
    }
}
