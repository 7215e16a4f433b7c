package com.lordarex.libfeedback.request.url;

import com.lordarex.libfeedback.request.FeedbackTaskUrlProvider;

/**
 * The feedback web pages (hash routes such as "#/messages") are served from the feedback host.
 */
public class FeedbackUrlProvider extends FeedbackTaskUrlProvider {
}
