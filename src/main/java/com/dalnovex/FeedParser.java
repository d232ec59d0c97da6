/*
 * Declares a single call that produces a list of Message values.
 */
package com.dalnovex;

import java.util.List;

public interface FeedParser {
	List<Message> parse();
}
