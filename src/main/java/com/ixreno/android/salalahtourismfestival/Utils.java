/*
 * Holds the static state and fixed data that the screens and tests read: the language flag, links,
 * intent extra keys, side-menu entries, item data for places, restaurants, hotels and shopping,
 * telephone directory data, the map centre and service endpoints. Within a category, the English
 * and Arabic arrays, the location array and the image-pair list share one index, so row i reads
 * element i from each. A new item must go at the same position in every array of its category.
 * isEnglish is mutable shared state, and the tests set it back to true before each case.
 */
package com.ixreno.android.salalahtourismfestival;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared settings and the app's fixed content in English and Arabic.
 */
public class Utils {

	// Chosen language, set by LanguageScreen
	public static boolean isEnglish = true;

	// Links opened in the browser
	public static final String HomeURL = "http://www.salalahfestival.om";
	public static final String MunicipalityURL = "http://www.dm.gov.om";
	public static final String facebookURL = "https://www.facebook.com/SalalahTourismFestival";
	public static final String twitterURL = "https://twitter.com/SalalahFestival";
	public static final String instragramURL = "http://instagram.com/salalahfestival";
	public static final String youtubeURL = "http://www.youtube.com/user/SalalahFestival";
	public static final String VideosURL = "http://www.youtube.com/user/SalalahFestival/videos";
	/**
	 * The contact screen sends suggestions to this address as a mailto link, as contactSuggestion
	 * in MapContactTest checks.
	 */
	public static final String emailID = "info@salalahfestival.om";

	// Intent keys
	public static final String key_name = "name";
	/**
	 * The detail intent carries name, desc and location as strings and key_image as an int array
	 * of drawable ids, which is the set assertOpens compares.
	 */
	public static final String key_desc = "desc";
	public static final String key_image = "image";
	public static final String key_location = "location";
	public static final String key_date = "date";

	// Side menu, in the order the menu switch opens the screens
	public static final int[] menuImages = { R.drawable.menu_places,
			R.drawable.menu_restaurants, R.drawable.menu_hotels,
			R.drawable.menu_shopping, R.drawable.menu_map,
			R.drawable.menu_events, R.drawable.menu_telephone,
			R.drawable.menu_weather, R.drawable.menu_currency,
			R.drawable.menu_contact, R.drawable.menu_about };
	/**
	 * Must keep the same order and length as menuImages, because MenuListAdapter takes row i from
	 * each. MapContactTest expects row 9 to open the contact screen.
	 */
	public static final int[] menuNames = { R.string.menu_places,
			R.string.menu_restaurants, R.string.menu_hotels,
			R.string.menu_shopping, R.string.menu_map, R.string.menu_events,
			R.string.menu_telephone_directory, R.string.menu_weather,
			R.string.menu_currency, R.string.menu_contact_us,
			R.string.menu_about };

	// Places
	public static final int[] placeNewImage = { R.drawable.place_1,
			R.drawable.place_2, R.drawable.place_3, R.drawable.place_4 };
	/**
	 * The place arrays run in parallel: the item at index 3 has its name, both descriptions, its
	 * location and its image pair at position 3 in each array.
	 */
	public static final String[] placeNameEnglish = { "Wadi Darbat",
			"Al Mughsail Beach", "Ain Razat", "Al Baleed Archaeological Park" };
	/**
	 * The Arabic names keep the English order, so switching language never changes which item a
	 * row index points to.
	 */
	public static final String[] placeNameArabic = { "وادي دربات",
			"شاطئ المغسيل", "عين رزات", "متنزه البليد الأثري" };
	/**
	 * A list row shows this text under the name, and the detail screen shows it in full.
	 */
	public static final String[] placeDescriptionEnglish = {
			"A green valley east of Salalah with a lake and waterfalls that flow in the Khareef season.",
			"A long white beach west of Salalah, known for its blowholes that spray sea water high into the air.",
			"A freshwater spring in a shaded garden at the foot of the Dhofar mountains, a favourite picnic spot.",
			"The ruins of the old trading city of Zafar, a UNESCO World Heritage Site with the Museum of the Frankincense Land." };
	public static final String[] placeDescriptionArabic = {
			"وادٍ أخضر شرق صلالة فيه بحيرة وشلالات تتدفق في موسم الخريف.",
			"شاطئ أبيض طويل غرب صلالة، يشتهر بفتحاته الصخرية التي تقذف مياه البحر عالياً في الهواء.",
			"عين ماء عذبة في حديقة ظليلة عند سفح جبال ظفار، وهي من أحب أماكن النزهة.",
			"أطلال مدينة ظفار التجارية القديمة، وهي موقع تراث عالمي لليونسكو ويضم متحف أرض اللبان." };
	/**
	 * An empty string means the item has no map link, and the detail screen then hides its
	 * location icon, as placeDetail checks with index 2.
	 */
	public static final String[] placeLocation = {
			"http://maps.google.com/maps?q=17.1017,54.4508",
			"http://maps.google.com/maps?q=16.8781,53.7797", "",
			"http://maps.google.com/maps?q=17.0125,54.1292" };

	/**
	 * Each item gets a pair: the thumbnail also listed in placeNewImage, then a second image. The
	 * detail cover flow shows both, so its adapter count is 2. Every call builds new arrays, so
	 * tests must compare them element by element.
	 */
	public static List<int[]> getPlaceNewImages() {
		List<int[]> list = new ArrayList<int[]>();
		list.add(new int[] { R.drawable.place_1, R.drawable.place_1_b });
		list.add(new int[] { R.drawable.place_2, R.drawable.place_2_b });
		list.add(new int[] { R.drawable.place_3, R.drawable.place_3_b });
		list.add(new int[] { R.drawable.place_4, R.drawable.place_4_b });
		return list;
	}

	// Restaurants
	public static final int[] restaurantNewImage = { R.drawable.restaurant_1,
			R.drawable.restaurant_2, R.drawable.restaurant_3,
			R.drawable.restaurant_4 };
	/**
	 * The restaurant arrays use the tourism and torism prefixes but follow the same index rule as
	 * places.
	 */
	public static final String[] tourismNameEnglish = {
			"Al Marsa Seafood Restaurant", "Bin Ateeq Omani Restaurant",
			"Dhofar Coffee House", "Al Haffa Grill" };
	public static final String[] tourismNameArabic = { "مطعم المرسى للمأكولات البحرية",
			"مطعم بن عتيق العماني", "مقهى ظفار", "مشويات الحافة" };
	public static final String[] tourismDescriptionEnglish = {
			"Fresh fish, kingfish and lobster from the Arabian Sea, grilled or fried to order.",
			"Traditional Omani dishes such as shuwa and maqbous, served in a majlis with floor seating.",
			"Omani coffee with dates and halwa, and a quiet place to rest after a day in the city.",
			"Grilled meat and chicken with Arabic bread near the Al Haffa coast." };
	public static final String[] tourismDescriptionArabic = {
			"أسماك طازجة من بحر العرب مثل الكنعد والشارخة، مشوية أو مقلية حسب الطلب.",
			"أطباق عمانية تقليدية مثل الشواء والمقبوس، تقدم في مجلس بجلسات أرضية.",
			"قهوة عمانية مع التمر والحلوى، ومكان هادئ للراحة بعد يوم في المدينة.",
			"لحوم ودجاج مشوي مع الخبز العربي بالقرب من ساحل الحافة." };
	/**
	 * The fourth restaurant has an empty location, so its detail screen shows no location icon.
	 */
	public static final String[] torismLocation = {
			"http://maps.google.com/maps?q=17.0089,54.1043",
			"http://maps.google.com/maps?q=17.0212,54.0838",
			"http://maps.google.com/maps?q=17.0165,54.0941", "" };

	/**
	 * Returns the same thumbnail-then-second-image pairs as getPlaceNewImages, one per restaurant
	 * index, in a new list on every call.
	 */
	public static List<int[]> getRestaurantNewImages() {
		List<int[]> list = new ArrayList<int[]>();
		list.add(new int[] { R.drawable.restaurant_1, R.drawable.restaurant_1_b });
		list.add(new int[] { R.drawable.restaurant_2, R.drawable.restaurant_2_b });
		list.add(new int[] { R.drawable.restaurant_3, R.drawable.restaurant_3_b });
		list.add(new int[] { R.drawable.restaurant_4, R.drawable.restaurant_4_b });
		return list;
	}

	// Hotels
	public static final int[] hotelNewImage = { R.drawable.hotel_1,
			R.drawable.hotel_2, R.drawable.hotel_3, R.drawable.hotel_4 };
	public static final String[] hotelsNameEnglish = { "Crowne Plaza Salalah",
			"Hilton Salalah Resort", "Salalah Rotana Resort",
			"Al Baleed Resort Salalah by Anantara" };
	public static final String[] hotelsNameArabic = { "كراون بلازا صلالة",
			"منتجع هيلتون صلالة", "منتجع صلالة روتانا",
			"منتجع البليد صلالة من أنانتارا" };
	public static final String[] hotelsDescriptionEnglish = {
			"A beachfront hotel in the Al Dahariz area with gardens, pools and a golf course.",
			"A seaside resort close to the city centre and the port, with a private beach.",
			"A resort on the Salalah Beach marina with lagoons, restaurants and a spa.",
			"A luxury beach resort beside the Al Baleed ruins, between a freshwater lagoon and the sea." };
	public static final String[] hotelsDescriptionArabic = {
			"فندق على الشاطئ في منطقة الدهاريز مع حدائق ومسابح وملعب للجولف.",
			"منتجع على البحر قريب من وسط المدينة والميناء، وله شاطئ خاص.",
			"منتجع في مرسى شاطئ صلالة مع بحيرات ومطاعم ومركز للعناية بالجسم.",
			"منتجع شاطئي فاخر بجوار آثار البليد، بين بحيرة عذبة والبحر." };
	/**
	 * The hotel at index 1 has no map link.
	 */
	public static final String[] hotelLocation = {
			"http://maps.google.com/maps?q=17.0143,54.1421", "",
			"http://maps.google.com/maps?q=17.0052,54.2005",
			"http://maps.google.com/maps?q=17.0107,54.1337" };

	/**
	 * Returns one pair per hotel index, the hotelNewImage thumbnail first, in a new list on every
	 * call.
	 */
	public static List<int[]> getHotelNewImages() {
		List<int[]> list = new ArrayList<int[]>();
		list.add(new int[] { R.drawable.hotel_1, R.drawable.hotel_1_b });
		list.add(new int[] { R.drawable.hotel_2, R.drawable.hotel_2_b });
		list.add(new int[] { R.drawable.hotel_3, R.drawable.hotel_3_b });
		list.add(new int[] { R.drawable.hotel_4, R.drawable.hotel_4_b });
		return list;
	}

	// Shopping
	public static final int[] shoppingNewImage = { R.drawable.shopping_1,
			R.drawable.shopping_2, R.drawable.shopping_3, R.drawable.shopping_4 };
	public static final String[] shoppingNameEnglish = { "Al Haffa Souq",
			"Al Husn Souq", "Salalah Gardens Mall", "Lulu Hypermarket" };
	public static final String[] shoppingNameArabic = { "سوق الحافة",
			"سوق الحصن", "صلالة جاردنز مول", "لولو هايبرماركت" };
	public static final String[] shoppingDescriptionEnglish = {
			"The old market by the sea, famous for frankincense, incense burners and perfumes.",
			"A traditional market near the Al Husn Palace selling silver, khanjars and Omani clothes.",
			"The largest mall in Salalah, with shops, restaurants, a cinema and a play area.",
			"A large supermarket with food, household goods and local produce." };
	public static final String[] shoppingDescriptionArabic = {
			"السوق القديم على البحر، يشتهر باللبان والمباخر والعطور.",
			"سوق تقليدي قرب قصر الحصن يبيع الفضة والخناجر والملابس العمانية.",
			"أكبر مركز تسوق في صلالة، فيه محلات ومطاعم وسينما ومنطقة ألعاب.",
			"متجر كبير للمواد الغذائية والأدوات المنزلية والمنتجات المحلية." };
	/**
	 * The last shopping item has an empty location, so its detail screen hides the location icon.
	 */
	public static final String[] shoppingLocation = {
			"http://maps.google.com/maps?q=17.0104,54.1101",
			"http://maps.google.com/maps?q=17.0093,54.0979",
			"http://maps.google.com/maps?q=17.0236,54.0622", "" };

	/**
	 * Returns one pair per shopping index, the shoppingNewImage thumbnail first, in a new list on
	 * every call.
	 */
	public static List<int[]> getShoppingNewImages() {
		List<int[]> list = new ArrayList<int[]>();
		list.add(new int[] { R.drawable.shopping_1, R.drawable.shopping_1_b });
		list.add(new int[] { R.drawable.shopping_2, R.drawable.shopping_2_b });
		list.add(new int[] { R.drawable.shopping_3, R.drawable.shopping_3_b });
		list.add(new int[] { R.drawable.shopping_4, R.drawable.shopping_4_b });
		return list;
	}

	// Telephone directory, categories in the order of the spinner switch
	public static final String[] directoryNamesEnglish = {
			"Directory Information", "Dhofar Municipality", "Police Stations",
			"Medical Services", "Emergency" };
	/**
	 * Both category arrays keep the five categories in one order, and the spinner position picks
	 * the list: 0 information, 1 municipality, 2 police, 3 medical, 4 emergency.
	 * telephoneDirectory walks all five in that order.
	 */
	public static final String[] directoryNamesArabic = { "دليل الاستعلامات",
			"بلدية ظفار", "مراكز الشرطة", "الخدمات الطبية", "الطوارئ" };

	public static final String[] directoryInformationNameEnglish = {
			"Directory Enquiries", "Salalah Airport", "Salalah Port",
			"Dhofar Governorate Office" };
	public static final String[] directoryInformationNameArabic = {
			"استعلامات الدليل", "مطار صلالة", "ميناء صلالة", "مكتب محافظ ظفار" };
	/**
	 * Each Number array runs parallel to its Name array, and the Arabic number arrays hold the
	 * same digits as the English ones.
	 */
	public static final String[] directoryInformationNumberEnglish = { "1318",
			"23204400", "23220000", "23292222" };
	public static final String[] directoryInformationNumberArabic = { "1318",
			"23204400", "23220000", "23292222" };

	/**
	 * Municipality names and numbers pair by index, so the entry at 2 goes with 23292466.
	 */
	public static final String[] dhofarMunicipalityNameEnglish = {
			"Main Office", "Public Relations", "Complaints",
			"Tourism Festival Office" };
	public static final String[] dhofarMunicipalityNameArabic = {
			"المكتب الرئيسي", "العلاقات العامة", "الشكاوى", "مكتب المهرجان السياحي" };
	public static final String[] dhofarMunicipalityNumberEnglish = {
			"23292400", "23292433", "23292466", "23295500" };
	public static final String[] dhofarMunicipalityNumberArabic = {
			"23292400", "23292433", "23292466", "23295500" };

	public static final String[] policeStationNameEnglish = {
			"Dhofar Police Command", "Salalah Central Police Station",
			"Traffic Police", "Airport Police" };
	public static final String[] policeStationNameArabic = {
			"قيادة شرطة محافظة ظفار", "مركز شرطة صلالة الوسطى", "شرطة المرور",
			"شرطة المطار" };
	public static final String[] policeStationNumberEnglish = { "23290099",
			"23290090", "23290222", "23204377" };
	public static final String[] policeStationNumberArabic = { "23290099",
			"23290090", "23290222", "23204377" };

	public static final String[] medicalServiceNameEnglish = {
			"Sultan Qaboos Hospital", "Salalah Health Centre",
			"Badr Al Samaa Hospital" };
	public static final String[] medicalServiceNameArabic = {
			"مستشفى السلطان قابوس", "مركز صلالة الصحي", "مستشفى بدر السماء" };
	public static final String[] medicalServiceNumberEnglish = { "23211555",
			"23290800", "23298888" };
	public static final String[] medicalServiceNumberArabic = { "23211555",
			"23290800", "23298888" };

	public static final String[] emergencyNameEnglish = {
			"Police, Ambulance and Fire", "Civil Defence", "Coast Guard" };
	public static final String[] emergencyNameArabic = {
			"الشرطة والإسعاف والإطفاء", "الدفاع المدني", "خفر السواحل" };
	/**
	 * The directory search matches numbers too, so a query made of digits can select rows here.
	 */
	public static final String[] emergencyNumberEnglish = { "9999",
			"23218999", "23219099" };
	public static final String[] emergencyNumberArabic = { "9999",
			"23218999", "23219099" };

	// Map centre (Salalah, Dhofar)
	public static final double dhofarLat = 17.0151;
	/**
	 * MapScreen's marker and camera both sit at this point, as mapDependsOnPlayServices checks
	 * along with zoom 8.5.
	 */
	public static final double dhofarLong = 54.0924;

	// Services
	public static final String soapURL = "http://events.salalahfestival.om/EventsService.asmx";
	/**
	 * EventSoapAction is NameSpace followed by EventsMethodName, so a change to either must be
	 * made in the action as well.
	 */
	public static final String NameSpace = "http://tempuri.org/";
	public static final String EventsMethodName = "GetEvents";
	public static final String EventSoapAction = "http://tempuri.org/GetEvents";
	public static final String CreateEventNameSpace = "http://schemas.datacontract.org/2004/07/SalalahFestival";
	/**
	 * The query asks for seven days (cnt=7), metric units and JSON.
	 */
	public static final String weatherURL = "http://api.openweathermap.org/data/2.5/forecast/daily?q=Salalah,OM&mode=json&units=metric&cnt=7";
}
