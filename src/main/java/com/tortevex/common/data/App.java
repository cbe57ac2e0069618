/*
 * Plain holder for an app's title, subtitle, icon and package name, with public fields and an
 * empty constructor for filling them later.
 */
package com.tortevex.common.data;

public class App {
    public String title;
    public String subtitle;
    public String icon;
    public String packageName;

    public App() {
    }

    public App(String title, String subtitle, String icon, String packageName) {
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.packageName = packageName;
    }
}
