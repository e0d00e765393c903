// Stand-in for AppIntro's ISlideBackgroundColorHolder (AppIntro 4.1.0 is served but predates AndroidX):
// a slide that tells the pager its background colour and takes the blended one while swiping.
package com.github.paolorotolo.appintro;

public interface ISlideBackgroundColorHolder {

    int getDefaultBackgroundColor();

    void setBackgroundColor(int backgroundColor);
}
