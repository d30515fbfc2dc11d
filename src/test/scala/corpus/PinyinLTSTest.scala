/*
 * JUnit tests that drive PinyinLTS through the LTS trait, comparing pronunciations mostly as sets
 * of space-joined phones so that their order does not matter.
 */
package corpus

import org.junit.Assert._
import org.junit.Test

class PinyinLTSTest {
  val lts : LTS = new PinyinLTS

  /**
   * A null result would throw here, so the null case calls processWord directly.
   */
  def prons(w: String) : Set[String] = lts.processWord(w).map(_.mkString(" ")).toSet

  @Test def mapsWordToEveryPronunciation() : Unit = {
    assertArrayEquals(Array[Object](Array("sh", "a1")), lts.processWord("shā").asInstanceOf[Array[Object]])
    val mao = lts.processWord("mao")
    // The toneless vowels a and o each take four tones: 4 × 4 = 16.
    assertEquals(16, mao.length)
    assertEquals((for(a <- 1 to 4; o <- 1 to 4) yield s"m a$a o$o").toSet, mao.map(_.mkString(" ")).toSet)
    assertEquals(Set("l uu1"), prons("lǖ"))
  }

  @Test def digraphsBecomeOnePhone() : Unit = {
    assertEquals(Set("zh o1 ng"), prons("zhōng"))
    assertEquals(Set("ch i1"), prons("chī"))
  }

  @Test def toneDigitsPunctuationAndSpacesAreStripped() : Unit = {
    assertEquals(prons("ma"), prons("ma3"))
    assertEquals(Set("zh o1 ng"), prons("zh ōn-g!"))
  }

  @Test def wordThatCleansToNothingGivesNull() : Unit = {
    assertNull(lts.processWord("?!12"))
  }

  @Test def onlyAdjacentRepeatedPhonesAreDropped() : Unit = {
    assertEquals(Set("n a4"), prons("nnà"))
    assertEquals(Set("n a4 n"), prons("nàn"))
  }

  @Test def unknownCharacterGivesNoPhone() : Unit = {
    // No phone appears for the capital B, and the toneless i yields four pronunciations.
    assertEquals((1 to 4).map(i => s"e3 i$i j i1 ng").toSet, prons("Běijīng"))
  }
}
