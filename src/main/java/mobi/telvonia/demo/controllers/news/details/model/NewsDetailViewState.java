/*
 * Ties the shared details view state to NewsDetailView and NewsDetail, passing the NewsDetail
 * class on to BaseDetailsViewState.
 */
package mobi.telvonia.demo.controllers.news.details.model;

import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsViewState;
import mobi.telvonia.demo.controllers.news.details.NewsDetailView;

public class NewsDetailViewState extends BaseDetailsViewState<NewsDetailView, NewsDetail> {

    public NewsDetailViewState(Class<NewsDetail> aClass) {
        super(aClass);
    }
}
