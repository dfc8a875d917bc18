/*
 * Holds app-wide constants: the analytics key, data and site addresses, banner addresses for two
 * screen densities, a page range and a timeout.
 */
package rs.synebex.android;

public class Config 
{	
	public static final String FLURRY_KEY = "YOUR_FLURRY_API_KEY";
	
	public static final String DATA_URL = "http://www.newssite.example/android/data.php";
	public static final String SYNEBEX_URL = "http://www.newssite.example/?no_mobile";
	/**
	 * ArticleActivity loads HDPI when Utils.DENSITY is at least 1.5, and MDPI otherwise.
	 */
	public static final String BANNER_URL_HDPI = "http://ads.adserver.example/delivery/afr.php?zoneid=291";
	public static final String BANNER_URL_MDPI = "http://ads.adserver.example/delivery/afr.php?zoneid=290";
	
	public static final String BETFAIR_URL = "http://betting.example/android";
	
    public static final int PAGE_MIN = 1;
    public static final int PAGE_MAX = 10;
    
    public static final int TIMEOUT = 30000;
}
