package com.uh.rdsp.zf.search;

/**
 * 一条搜索结果
 */
public class SearchResultList {
}
