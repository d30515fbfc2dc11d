package corpus
import scala.collection.mutable.HashMap

class PinyinLTS extends LTS {
  
  /**
   * The digit keys are reached only through the digraph substitution in pinyinClean, because all
   * digits are stripped before it runs.
   */
  val char2phone = HashMap[Char, Array[String]](
    'a'-> Array("a1", "a2", "a3", "a4"),
	'b'-> Array("b"),
	'c'-> Array("ch"),
	'd'-> Array("d"),
	'e'-> Array("e1", "e2", "e3", "e4"),
	'f'-> Array("f"),
	'g'-> Array("g"),
	'h'-> Array("h"),
	'i'-> Array("i1", "i2", "i3", "i4"),
	'j'-> Array("j"),
	'k'-> Array("k"),
	'l'-> Array("l"),
	'm'-> Array("m"),
	'n'-> Array("n"),
	'o'-> Array("o1", "o2", "o3", "o4"),
	'p'-> Array("p"),
	'q'-> Array("q"),
	'r'-> Array("r"),
	's'-> Array("s"),
	't'-> Array("t"),
	'u'-> Array("u1", "u2", "u3", "u4"),
	'w'-> Array("w"),
	'x'-> Array("x"),
	'y'-> Array("y"),
	'z'-> Array("z"),
	'à'-> Array("a4"),
	'á'-> Array("a2"),
	'è'-> Array("e4"),
	'é'-> Array("e2"),
	'ì'-> Array("i4"),
	'í'-> Array("i2"),
	'ò'-> Array("o4"),
	'ó'-> Array("o2"),
	'ù'-> Array("u4"),
	'ú'-> Array("u2"),
    'ü'-> Array("uu1", "uu2", "uu3", "uu4"),
	'ā'-> Array("a1"),
	'ă'-> Array("a3"),
	'ē'-> Array("e1"),
	'ě'-> Array("e3"),
	'ī'-> Array("i1"),
	'ĭ'-> Array("i3"),
	'ō'-> Array("o1"),
	'ŏ'-> Array("o3"),
	'ū'-> Array("u1"),
	'ǎ'-> Array("a3"),
	'ǐ'-> Array("i3"),
	'ǒ'-> Array("o3"),
	'ǔ'-> Array("u3"),
	'ǖ'-> Array("uu1"),
	'ǘ'-> Array("uu2"),
	'ǚ'-> Array("uu3"),
	'ǜ'-> Array("uu4"),
	'1'-> Array("ng"),
	'2'-> Array("sh"),
	'3'-> Array("zh"),
	'4'-> Array("ch"))

  
  /**
    * Map an individual word to its phone(s). When there's ambiguity,
    * return multiple possibilities.
    * @param w word
    * @return array of possible pronunciations, or null if there is none
    */
  def processWord(w: String) : Array[Array[String]] = {

    /**
      * Map an individual character to its phone(s).
      */
    def lookup(x: Char) : Array[String] =
      // Characters missing from char2phone give the empty phone, dropped before the join.
      if(char2phone.isDefinedAt(x)) char2phone(x)
      else Array("")

    /**
      * PinYin-specific cleanup for phone strings
      */
    def pinyinClean(s: String) : String = {
      // Remove spacing marks and digits
      // Also remove punctuation, spaces
      // Digraphs are replaced by the digit keys used in char2phone
      s.replaceAll("(\\p{Mc}|\\p{N})","")
        .replaceAll("(\\s|\\p{P}|\\p{Z})+","").trim()
      .replaceAll("ng","1").replaceAll("sh","2").replaceAll("zh","3").replaceAll("ch","4")
    }

    /**
      * Phones of the initial character
      */
    def init(x: Char) : Array[String] = lookup(x)

    // Final character, unchanged
    def finale(x: Char) = x

    /**
      * Produces all combinations of the input list of string arrays;
      * it supports a variable number of bindings in each slot.
      */
    def combos(l: List[Array[String]]) : List[Array[String]] = l match {
      case Nil => Nil
      case ss::tl => {
        if(tl == Nil) {
	  ss.map(Array(_)).toList
        } else {
	  // The result size is the product of the slot sizes, e.g. "mao" gives 1*4*4 = 16
	  // combinations.
	  val x : List[Array[String]] = combos(tl)
	    (for(s <- ss; rest <- x) yield(Array(s) ++ rest)).toList
        }
      }
    }

    /**
      * Eliminate duplicate phonemes in sequence
      */
    def removeDups(prons: Array[Array[String]]) : Array[Array[String]] = {
      var out = List[Array[String]]()
      for(p <- prons) {
        var x = ""
        // Only adjacent repeats are dropped, and x restarts for each pronunciation.
        out = (for(i <- p if i != x) yield { x = i; x }).toArray :: out
      }
      // Prepending reverses the order of pronunciations relative to the input.
      out.toArray
    }

    // Abbrevs is a list of abbreviations where each element represents zero or more phones.
    val abbrevs = pinyinClean(w)
    // A word that cleans down to nothing, such as one made only of punctuation and digits, yields
    // null rather than an empty array.
    if (abbrevs.length==0) {
      println("error : no pronunciation for " + w)
      null
    } else {
      assert(abbrevs.length >= 1, "word (" + abbrevs + ") is too short! Original was '" + w + "'")
      // For example, "shā" cleans to "2ā", giving the lattice [sh],[a1].
      val lattice : List[Array[String]] =
	// Initial
	List(init(abbrevs(0))) ++
      // Remainder
      abbrevs.substring(1,abbrevs.length).map(lookup(_));
      // Enumerate out the combinations
      removeDups(combos(lattice).map(_.filter(_.length > 0).mkString("-").split("-+")).toArray)
    }
  }
}
