package sybetix;

/**
 * The 16x16 four-mer table of one file, labelled in the order that hash16x16 places the values:
 * first two bases by row, last two by column.
 */
public class FTabla16x16 extends FTabla1 {

	public FTabla16x16(String titulo) {
		super(titulo,
				new String[] {"AA", "TT", "TA", "AT", "GT", "CT", "CA", "GA",
						"AG", "TG", "TC", "AC", "GC", "CG", "CC", "GG"},
				new String[] {"", "TT", "AA", "TA", "AT", "AC", "AG", "TG", "TC",
						"CT", "CA", "GA", "GT", "GC", "CG", "GG", "CC"});
	}
}
