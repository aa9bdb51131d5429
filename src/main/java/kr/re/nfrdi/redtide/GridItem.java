package kr.re.nfrdi.redtide;

/**
 * One cell of the photo grid: a drawable resource id and the organism's name.
 */
public class GridItem {

	int src;
	private String msg;

	public GridItem(int src, String msg) {
		this.src = src;
		this.msg = msg;
	}

	public String getMsg() {
		return msg;
	}
}
