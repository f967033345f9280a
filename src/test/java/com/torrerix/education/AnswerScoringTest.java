package com.torrerix.education;

import static com.torrerix.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.MutableLiveData;

import com.torrerix.education.data.KnowledgeLevelData;
import com.torrerix.education.data.ZhuangYuanAnswerTable;
import com.torrerix.education.data.ZhuangYuanAnswersSet;
import com.torrerix.education.viewmodel.IdiomFindMistakesViewModel;
import com.torrerix.education.viewmodel.KnowledgeParkourViewModel;
import com.torrerix.education.viewmodel.ZhuangYuanAnswersViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import kotlin.Unit;
import unnamed.QuestionDao;

/**
 * How answers are scored: the 状元答题 sets resume at the first question not yet answered right,
 * 成语找错 takes only the two swapped characters, and a picture level always offers its answer.
 * The games' screens read their questions from assets whose names are hidden, so their view
 * models are driven here as the screens drive them.
 */
@RunWith(RobolectricTestRunner.class)
public class AnswerScoringTest {

    // The answers that ExamDatabase's QuestionDao keeps, one per question (that database can't
    // make its tables here: its SQL is hidden).
    private final List<ZhuangYuanAnswerTable> answered = new ArrayList<>();

    private final QuestionDao dao = (QuestionDao) Proxy.newProxyInstance(QuestionDao.class.getClassLoader(),
            new Class<?>[]{QuestionDao.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "getAll":
                        return new MutableLiveData<>(new ArrayList<>(answered));
                    case "queryAll":
                        return new ArrayList<>(answered);
                    case "insert":
                        ZhuangYuanAnswerTable row = (ZhuangYuanAnswerTable) args[0];
                        answered.removeIf(it -> it.getQuestion().equals(row.getQuestion()));
                        answered.add(row);
                        return Unit.INSTANCE;
                    case "deleteByLabel":
                        answered.removeIf(it -> it.getLabel().equals(args[0]));
                        return Unit.INSTANCE;
                    default:
                        throw new UnsupportedOperationException(method.getName());
                }
            });

    private static ZhuangYuanAnswersSet set() {
        List<ZhuangYuanAnswersSet.Question> questions = new ArrayList<>();
        for (String q : List.of("q1", "q2", "q3")) questions.add(new ZhuangYuanAnswersSet.Question(q, List.of("A"), List.of("A", "B")));
        return new ZhuangYuanAnswersSet("童生", "#C0392B", "", "", questions);
    }

    /** The question that the answer screen opens at (it makes a new view model each time). */
    private int opensAt() {
        ZhuangYuanAnswersViewModel viewModel = new ZhuangYuanAnswersViewModel(dao);
        viewModel.initQuestions(set());
        idle();
        return viewModel.getIndex().getValue();
    }

    private void answer(String question, boolean right) {
        new ZhuangYuanAnswersViewModel(dao).insert(ZhuangYuanAnswerTable.Companion.build("童生", question, right ? "A" : "B", List.of("A", "B"), right));
        idle();
    }

    @Test
    public void aSetResumesAtTheFirstQuestionNotYetAnsweredRight() {
        assertEquals(0, opensAt());
        answer("q1", true);
        answer("q2", false);
        assertEquals(1, opensAt());

        // answered again, right this time: the record is replaced and the set moves on
        answer("q2", true);
        assertEquals(2, opensAt());
        assertEquals(2, answered.size());

        // all right: the set starts over; cleaning it forgets its answers
        answer("q3", true);
        assertEquals(0, opensAt());
        new ZhuangYuanAnswersViewModel(dao).clean("童生");
        idle();
        assertTrue(answered.isEmpty());
    }

    @Test
    public void findMistakesTakesOnlyTheTwoSwappedCharacters() {
        IdiomFindMistakesViewModel viewModel = new IdiomFindMistakesViewModel();
        viewModel.prepareIdiom("一心一意", 0);
        String shown = viewModel.getIdiom().getValue();
        Set<Integer> swapped = new TreeSet<>();
        for (int i = 0; i < 4; i++) if (shown.charAt(i) != "一心一意".charAt(i)) swapped.add(i);
        assertEquals(2, swapped.size()); // two different characters, so the mistake shows

        // the level shown again (after a wrong try) keeps its mistake
        viewModel.prepareIdiom("一心一意", 0);
        assertEquals(shown, viewModel.getIdiom().getValue());

        Set<Integer> halfRight = new HashSet<>();
        halfRight.add(swapped.iterator().next());
        for (int i = 0; halfRight.size() < 2; i++) if (!swapped.contains(i)) halfRight.add(i);
        viewModel.checkPositions(halfRight, 0);
        assertFalse(viewModel.getResult().getValue());
        viewModel.checkPositions(swapped, 0);
        assertTrue(viewModel.getResult().getValue());
    }

    @Test
    public void aPictureLevelOffersItsAnswerOnceAndItsCharactersAmongOthers() {
        KnowledgeParkourViewModel viewModel = new KnowledgeParkourViewModel();
        viewModel.loadLevelData("[{\"name\":\"画龙点睛\"},{\"name\":\"守株待兔\"},{\"name\":\"守株待兔\"},"
                + "{\"name\":\"亡羊补牢\"},{\"name\":\"对牛弹琴\"},{\"name\":\"画蛇添足\"}]");
        KnowledgeLevelData level = viewModel.getLevels().getValue().get(0);

        // four options (the answer screen has four rows), all different, the answer among them
        Set<String> names = new HashSet<>();
        for (KnowledgeLevelData option : viewModel.getOptions(level)) names.add(option.getName());
        assertEquals(4, viewModel.getOptions(level).size());
        assertEquals(4, names.size());
        assertTrue(names.contains("画龙点睛"));

        // the characters to pick: the answer's four, and of another idiom up to four that the answer lacks
        List<Character> others = new ArrayList<>(viewModel.getAnswerChars(level, 4, 1));
        for (char c : "画龙点睛".toCharArray()) assertTrue(others.remove((Character) c));
        assertFalse(others.isEmpty());
        assertTrue(others.size() <= 4);
        for (char c : others) assertEquals(-1, "画龙点睛".indexOf(c));
    }
}
