package com.example.administrator.sj;

/**
 * The live page: shows the "url" extra in a WebView, as Miaosha_web does for a product.
 */
public class Zhibo_web extends Miaosha_web {
}
