package com.valrilio.az.entries.menu;

import com.valrilio.az.entries.UserInfo;

import java.util.ArrayList;
import java.util.List;

/** The coin centre: the user (name, picture, coins) and the coin tasks with their state. */
public class UserCenter {
    private UserInfo userinfo;
    private List<UserTask> tasks = new ArrayList<>();

    public UserInfo getUserinfo() {
        return userinfo;
    }

    public List<UserTask> getTasks() {
        return tasks;
    }

    /**
     * One task: its key (name) and title, the coins it gives, how often it is done of how often
     * needed, enable ("enable" = can be claimed, "done" = claimed) and the claim status.
     */
    public static class UserTask {
        private String name;
        private String title;
        private String gold;
        private String completed;
        private String number;
        private String enable;
        private String status;

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getGold() {
            return gold;
        }

        public String getCompleted() {
            return completed;
        }

        public String getNumber() {
            return number;
        }

        public String getEnable() {
            return enable;
        }

        public void setEnable(String enable) {
            this.enable = enable;
        }

        public String getStatus() {
            return status;
        }
    }
}
