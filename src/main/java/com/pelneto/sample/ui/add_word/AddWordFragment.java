/*
 * Shows a form for creating or editing a vocabulary word or an English phrase, then writes it to
 * the MyWord or Phrase table. work() fills the form from the fragment arguments in one of three
 * ways: it edits a passed Vocabulary, adds one passed under the vocabulary_from_sach_giai key, or
 * starts a blank entry with a default group. GenerateImageTask supplies the picture. The generate
 * button and the keyboard action also start GenerateInfoVocabulary from its callback to fill
 * spelling, meaning and examples. The fields imageLink, vocabulary and isPhrase, plus the group
 * label's tag, carry state from loading to saveOrUpdateWord, which reports back through
 * AddWordFragmentListener.
 */
package com.pelneto.sample.ui.add_word;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelneto.sample.Application;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.asyntask.GenerateImageTask;
import com.pelneto.sample.asyntask.GenerateInfoVocabulary;
import com.pelneto.sample.base.BaseFragment;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.dialog.InformCategoryDialog;
import com.pelneto.sample.dialog.LoadingDialog;
import com.pelneto.sample.dialog.SpellDialog;
import com.pelneto.sample.model.CategoryVocabulary;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;
import com.pelneto.sample.utils.UIUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

import jp.wasabeef.picasso.transformations.BlurTransformation;

/**
 * The arguments bundle and, for some paths, the listener must be in place before work() runs. With
 * no arguments at all, no field is filled and the save button label is not set here.
 */
public class AddWordFragment extends BaseFragment {
    public static int REQUEST_CODE = 73;
    public static int RESULT_CODE = 37;

    @BindView(R.id.img_view)
    ImageView imgView;
    @BindView(R.id.tv_check)
    TextView tvCheck;
    @BindView(R.id.layout_learn)
    LinearLayout layoutLearn;
    @BindView(R.id.txt_group_name)
    TextView txtGroupName;
    @BindView(R.id.img_generate)
    ImageView imgGenerate;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.et_new_word)
    EditText etNewWord;
    @BindView(R.id.et_your_mean)
    EditText etYourMean;
    @BindView(R.id.cb_learn_word)
    CheckBox cbLearnWord;
    @BindView(R.id.et_spell)
    EditText etSpell;
    @BindView(R.id.et_mean)
    EditText etMean;
    @BindView(R.id.et_example)
    EditText etExample;
    @BindView(R.id.layout_new_word)
    LinearLayout layoutNewWord;
    @BindView(R.id.et_mean_example)
    EditText etMeanExample;
    @BindView(R.id.sp_category)
    Spinner spCategory;
    @BindView(R.id.txt_update)
    TextView txtUpdate;
    @BindView(R.id.sp_group_name)
    Spinner spGroupName;

    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;

    /**
     * Created once in work(). The image-generation paths show it and hide it in their callbacks,
     * and most of those calls first check that the activity is not finishing.
     */
    private LoadingDialog dialogLoading;

    /**
     * Holds the category names from R.array.array_category, so a spinner position doubles as the
     * category number that is saved.
     */
    private SpninerAdapter arrayCategoryAdapter;
    /**
     * Categories passed in the arguments for a new entry. Only the first element is used, as the
     * default group.
     */
    private List<CategoryVocabulary> categories;
    /**
     * The entry being edited, or null for a new one. After a successful save it holds the saved
     * data and is handed to the listener.
     */
    private Vocabulary vocabulary;
    private AddWordFragmentListener listener;
    /**
     * Stays empty until an image is loaded, picked or generated, and saveOrUpdateWord refuses to
     * save while it is empty. It can hold a full URL, a local path or a bare name that is shown
     * under MyConstant.LINK_VIEW.
     */
    private String imageLink = "";
    /**
     * Default group for a new entry. Used only to set the group label and tag in work().
     */
    private CategoryVocabulary category = null;
    /**
     * Read from the arguments. It chooses the Phrase table over MyWord and locks several inputs
     * while editing.
     */
    private boolean isPhrase;

    /**
     * Set only when a new entry arrives with a prefilled word. It is passed to GenerateImageTask
     * and used as the fallback image name when that task returns an empty string.
     */
    private String idFromQuote = null;

    /**
     * True when the vocabulary came from the vocabulary_from_sach_giai key. Such an entry is
     * inserted as new rather than updated, and the button reads add_new.
     */
    private boolean isFromSachGiai = false;


    /**
     * Must be called before work() if the arguments use the vocabulary_from_sach_giai key, because
     * that path calls listener.returnDataWebview without a null check. Elsewhere a null listener
     * only skips callbacks.
     */
    public void setListener(AddWordFragmentListener listener) {
        this.listener = listener;
    }

    /**
     * Builds the screen in a fixed order: the blurred background, the loading dialog, the category
     * spinner, then the fields from the arguments, and finally the keyboard action listener on the
     * word field.
     */
    @Override
    protected void work() {
        super.work();

        Uri backgroundImageURI = Uri.fromFile(new File("//android_asset/raw/ic_back.png"));
        // Loads the blurred background resized to 200 by 350 and center-cropped. White shows while
        // loading and the black overlay colour shows on error.
        Picasso.get().load(backgroundImageURI).placeholder(R.color.white)
                .error(R.color.black_overlay).resize(200, 350).centerCrop()
                .transform(new BlurTransformation(getActivity())).into(imgView);

        dialogLoading = new LoadingDialog(getActivity());

        // The spinner adapter has to exist before the category selections below are applied to
        // spCategory.
        setupCategory();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The entry is looked up under MyConstant.TOPIC first. Only when that is absent is the
            // alternate key tried, and the flag is set whether or not that second lookup finds
            // anything.
            vocabulary = bundle.getParcelable(MyConstant.TOPIC);
            if (vocabulary == null) {
                vocabulary = bundle.getParcelable("vocabulary_from_sach_giai");
                isFromSachGiai = true;
            }

            isPhrase = bundle.getBoolean(MyConstant.PHRASE);
            if (vocabulary != null) {
                etNewWord.setText(vocabulary.name);
                spCategory.setSelection(vocabulary.group);
                etSpell.setText(vocabulary.spell);
                etMean.setText(vocabulary.mean);
                etYourMean.setText(vocabulary.your_mean);

                etExample.setText(vocabulary.example1);
                etMeanExample.setText(vocabulary.mean_exmaple1);

                // The checkbox is the inverse of favourite, and saving writes favourite as
                // !isChecked. For example, a word with favourite true shows unchecked.
                if (!isPhrase) {
                    cbLearnWord.setChecked(!vocabulary.favourite);
                } else {
                    // Phrases keep their word, meaning and category fixed. Those inputs, the
                    // generate button and the learn checkbox are disabled and given the same
                    // background colour, which leaves only spelling, your meaning and the examples
                    // editable.
                    cbLearnWord.setChecked(false);
                    cbLearnWord.setEnabled(false);
                    imgGenerate.setEnabled(false);
                    spCategory.setEnabled(false);
                    layoutLearn.setBackgroundColor(getResources().getColor(R.color.color_circle_border_avatar));
                    etNewWord.setEnabled(false);
                    etMean.setEnabled(false);
                    spCategory.setBackgroundColor(getResources().getColor(R.color.color_circle_border_avatar));
                    layoutNewWord.setBackgroundColor(getResources().getColor(R.color.color_circle_border_avatar));
                    etNewWord.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                    etMean.setBackgroundColor(getResources().getColor(R.color.color_circle_border_avatar));
                }

                // The group label normally comes from the word's own group id. For an entry from
                // the alternate key it is replaced by the category DatabaseHelper returns for the
                // activity, and the listener receives the loaded word text.
                CategoryVocabulary category = DatabaseHelper.getInstance().getCategory(vocabulary.group);
                if (isFromSachGiai) {
                    category = DatabaseHelper.getInstance().getCategory(getActivity());
                    listener.returnDataWebview(etNewWord.getText().toString());
                    if (arrayCategoryAdapter != null) {
                        arrayCategoryAdapter.notifyDataSetChanged();
                    }
                }

                // A null tag marks "no group chosen". saveOrUpdateWord rejects a word in that
                // state, but a phrase is still allowed and gets group 0.
                if (category == null) {
                    txtGroupName.setText(R.string.edit_group_name);
                    txtGroupName.setTag(null);
                } else {
                    txtGroupName.setText(category.name);
                    txtGroupName.setTag(category.id);
                }

                // A stored name such as cat.png is loaded as MyConstant.LINK_VIEW followed by
                // cat.png. A value containing http or the external storage prefix is loaded as it
                // is.
                if (vocabulary.image != null && !vocabulary.image.isEmpty()) {
                    // Relative image names are served from LINK_VIEW; remote or local paths load directly
                    if (!vocabulary.image.contains("http")
                            && !vocabulary.image.contains("/storage/emulated/0/")) {
                        Glide.with(getActivity()).load(MyConstant.LINK_VIEW + vocabulary.image).into(imageView);
                    } else {
                        Glide.with(getActivity()).load(vocabulary.image).into(imageView);
                    }

                    // The raw stored value is kept without the LINK_VIEW prefix, so saving writes
                    // back exactly what was read.
                    imageLink = vocabulary.image;
                } else {
                    // An entry without an image gets one generated from its name. Only the picture
                    // is fetched here, and the text fields keep their loaded values.
                    if (dialogLoading != null && getActivity() != null && !getActivity().isFinishing()) {
                        dialogLoading.show();
                    }
                    // On this path idFromQuote is still null, because only the no-vocabulary
                    // branch assigns it. An empty result therefore leaves imageLink unchanged and
                    // the save check will ask for an image.
                    new GenerateImageTask(getActivity(), idFromQuote, new GenerateImageTask.GenerateImageTaskListener() {
                        @Override
                        public void result(String urlImage) {
                            if (dialogLoading != null && getActivity() != null && !getActivity().isFinishing()) {
                                dialogLoading.hide();
                            }
                            // Any exception in the callback, including one from a null urlImage or
                            // from Glide, is swallowed and leaves imageLink as it was.
                            try {
                                if (!urlImage.isEmpty()) {
                                    Glide.with(getActivity()).load(urlImage).into(imageView);
                                    imageLink = urlImage;
                                } else if (idFromQuote != null) {
                                    Glide.with(getActivity()).load(MyConstant.LINK_VIEW + idFromQuote)
                                            .asBitmap().into(imageView);
                                    imageLink = idFromQuote;
                                }
                            } catch (Exception ex) {
                                // ignored
                            }
                        }
                    }).execute(vocabulary.name);
                }

                if (!isFromSachGiai) {
                    txtUpdate.setText(R.string.update_new);
                } else {
                    txtUpdate.setText(R.string.add_new);
                }

                spCategory.setSelection(vocabulary.category);
                // Puts the cursor after the last character of the loaded word.
                etNewWord.setSelection(etNewWord.length());
            } else {
                // For a new entry the default group is the first passed category, or the
                // DatabaseHelper category when the list is missing or empty.
                categories = getArguments().getParcelableArrayList(MyConstant.CATEGORY);
                if (categories != null && categories.size() > 0) {
                    category = categories.get(0);
                } else {
                    category = DatabaseHelper.getInstance().getCategory(getActivity());
                }

                // idFromQuote is read before performClick on purpose, so the image task started by
                // the click already sees it.
                String word = getArguments().getString(MyConstant.WORD);
                if (word != null && !word.isEmpty()) {
                    etNewWord.setText(word);
                    etNewWord.setSelection(word.length());
                    idFromQuote = getArguments().getString("vocabulary_from_quote");
                    // Runs the img_generate branch of onClick, which fetches an image and then
                    // fills spelling, meaning and examples for the passed word.
                    imgGenerate.performClick();
                }

                // With no category at all, label and tag stay unset, so saving asks for a group.
                if (category != null) {
                    txtGroupName.setText(category.name);
                    txtGroupName.setTag(category.id);
                }

                txtUpdate.setText(R.string.add_new);
            }
        }

        // The Enter key or the IME next action on a non-empty word starts generation. It runs only
        // while both spelling and meaning are empty, so text the user already entered is not
        // overwritten. Returning false leaves the action unconsumed, so the keyboard's default
        // handling still runs.
        etNewWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                        || actionId == EditorInfo.IME_ACTION_NEXT) && !etNewWord.getText().toString().isEmpty()) {
                    if (etSpell.getText().toString().isEmpty() && etMean.getText().toString().isEmpty()) {
                        dialogLoading.show();
                        new GenerateImageTask(getActivity(), idFromQuote, new GenerateImageTask.GenerateImageTaskListener() {
                            @Override
                            public void result(String urlImage) {
                                if (dialogLoading != null && getActivity() != null && !getActivity().isFinishing()) {
                                    dialogLoading.hide();
                                }
                                try {
                                    if (!urlImage.isEmpty()) {
                                        Glide.with(getActivity()).load(urlImage).into(imageView);
                                        imageLink = urlImage;
                                    } else if (idFromQuote != null) {
                                        Glide.with(getActivity()).load(MyConstant.LINK_VIEW + idFromQuote)
                                                .asBitmap().into(imageView);
                                        imageLink = idFromQuote;
                                    }

                                    // GenerateInfoVocabulary starts only after the image result
                                    // arrives, so the two tasks run one after the other and never
                                    // at the same time.
                                    if (etNewWord != null) {
                                        new GenerateInfoVocabulary(new GenerateInfoVocabulary.GenerateInfoVocabularyListner() {
                                            @Override
                                            public void result(Vocabulary newVovabulary) {
                                                // If the result or any of the views and the listener
                                                // checked here is null, no field is changed, but the
                                                // keyboard is still hidden.
                                                if (newVovabulary != null && etSpell != null
                                                        && etMean != null && etExample != null
                                                        && listener != null && etMeanExample != null
                                                        && etYourMean != null) {
                                                    etSpell.setText(newVovabulary.spell);
                                                    etMean.setText(newVovabulary.mean);
                                                    etExample.setText(newVovabulary.example1);
                                                    etMeanExample.setText(newVovabulary.mean_exmaple1);
                                                    etYourMean.setText(newVovabulary.your_mean);

                                                    // The listener receives the name returned by the
                                                    // lookup as it is, not the text typed in the field.
                                                    listener.returnDataWebview(newVovabulary.name);
                                                }
                                                UIUtils.hideSoftKeyboard(getActivity());
                                            }
                                        }).execute(etNewWord.getText().toString());
                                    } else {
                                        Toast.makeText(getActivity(), R.string.str_category_error_meg, Toast.LENGTH_LONG).show();
                                        Log.e("Dev LOI", "AddWordFragment - onPostExecute");
                                    }
                                } catch (Exception ex) {
                                    // ignored
                                }
                            }
                        }).execute(etNewWord.getText().toString());
                    }
                }
                return false;
            }
        });
    }

    /**
     * Each call builds a new adapter from the string array and replaces the spinner's adapter.
     */
    private void setupCategory() {
        String[] strArrCategory = getResources().getStringArray(R.array.array_category);
        arrayCategoryAdapter = new SpninerAdapter(getActivity(), R.layout.item_spinner, strArrCategory);
        spCategory.setAdapter(arrayCategoryAdapter);
    }

    /**
     * A single handler serves every clickable view of the form and dispatches on the view id.
     */
    @OnClick({R.id.img_generate, R.id.imageView,
            R.id.img_spell, R.id.txt_group_name,
            R.id.layout_cancel, R.id.layout_add_new,
            R.id.tv_check, 2131361982})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_generate:
                // Needs a non-empty word, otherwise it only shows a toast. Unlike the keyboard
                // action it always fills the fields and overwrites anything already typed.
                if (!etNewWord.getText().toString().isEmpty()) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        dialogLoading.show();
                    }
                    new GenerateImageTask(getActivity(), idFromQuote, new GenerateImageTask.GenerateImageTaskListener() {
                        @Override
                        public void result(String urlImage) {
                            if (dialogLoading != null && getActivity() != null && !getActivity().isFinishing()) {
                                dialogLoading.hide();
                            }
                            try {
                                if (!urlImage.isEmpty()) {
                                    Glide.with(getActivity()).load(urlImage).into(imageView);
                                    imageLink = urlImage;
                                } else if (idFromQuote != null) {
                                    Glide.with(getActivity()).load(MyConstant.LINK_VIEW + idFromQuote)
                                            .asBitmap().into(imageView);
                                    imageLink = idFromQuote;
                                }

                                if (etNewWord != null) {
                                    new GenerateInfoVocabulary(new GenerateInfoVocabulary.GenerateInfoVocabularyListner() {
                                        @Override
                                        public void result(Vocabulary newVocabuary) {
                                            if (newVocabuary != null && etSpell != null
                                                    && etMean != null && etExample != null
                                                    && listener != null && etYourMean != null
                                                    && etMeanExample != null) {
                                                etSpell.setText(newVocabuary.spell);
                                                etMean.setText(newVocabuary.mean);
                                                etExample.setText(newVocabuary.example1);
                                                etYourMean.setText(newVocabuary.your_mean);
                                                etMeanExample.setText(newVocabuary.mean_exmaple1);

                                                // Here the name is trimmed before it goes to the
                                                // listener. For example, " apple " arrives as
                                                // "apple".
                                                listener.returnDataWebview(newVocabuary.name.trim());
                                            }
                                            UIUtils.hideSoftKeyboard(getActivity());
                                        }
                                    }).execute(etNewWord.getText().toString());
                                } else {
                                    Toast.makeText(getActivity(), R.string.str_category_error_meg, Toast.LENGTH_LONG).show();
                                    Log.e("Dev LOI", "AddWordFragment - onPostExecute");
                                }
                            } catch (Exception ex) {
                                // ignored
                            }
                        }
                    }).execute(etNewWord.getText().toString());
                } else {
                    Toast.makeText(getContext(), getString(R.string.please_input_word),
                            Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.imageView:
                // Opens ImageActivity for the current word with request code 123, which
                // onActivityResult expects. Nothing happens while the word is empty.
                if (!etNewWord.getText().toString().isEmpty()) {
                    Intent intent = new Intent(getActivity(), ImageActivity.class);
                    intent.putExtra(MyConstant.WORD, etNewWord.getText().toString());
                    startActivityForResult(intent, 123);
                }
                break;

            case R.id.img_spell:
                // The dialog is given the current word. The spelling it returns replaces the
                // spelling field, and the cursor is moved to its end.
                new SpellDialog(getActivity(), etNewWord.getText().toString(),
                        new SpellDialog.DialogMessageListener() {
                            @Override
                            public void returnSpelling(String learnSpelling) {
                                etSpell.setText(learnSpelling);
                                etSpell.setSelection(etSpell.getText().length());
                            }
                        }).show();
                break;

            case R.id.txt_group_name:
                // The chosen category's id goes into the label's tag, which saving parses as the
                // group. Its list position is stored through SharePreUtils.
                new GroupDialog(getActivity(), new GroupDialog.DialogMessageListener() {
                    @Override
                    public void returnCategory(CategoryVocabulary category, int idPosition) {
                        txtGroupName.setText(category.name);
                        txtGroupName.setTag(category.id);
                        SharePreUtils.savePositionCategory(getActivity(), idPosition);
                    }
                }).show();
                break;

            case R.id.layout_cancel:
                if (listener != null) {
                    // vocabulary is null here when a new entry is cancelled before it was ever
                    // saved.
                    listener.onFinish(false, vocabulary);
                } else {
                    Toast.makeText(getActivity(), R.string.str_category_error_meg, Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.layout_add_new:
                // All six texts are read at click time. The image, group, phrase mode and checkbox
                // come from fields and views inside saveOrUpdateWord.
                saveOrUpdateWord(etNewWord.getText().toString(), etSpell.getText().toString(),
                        etMean.getText().toString(), etYourMean.getText().toString(),
                        etExample.getText().toString(), etMeanExample.getText().toString());
                break;

            case R.id.tv_check:

                // Toggling the checkbox flips the favourite value that will be saved, because
                // favourite is stored as the inverse.
                cbLearnWord.setChecked(!cbLearnWord.isChecked());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 123 from ImageActivity is handled. With any other result code,
        // imageLink keeps its previous value, and that value is reloaded if it is not empty.
        if (requestCode == 123 && data != null) {
            // Both result codes from the image picker carry the chosen link
            if (resultCode == 76) {
                imageLink = data.getStringExtra(MyConstant.LINK);
            } else if (resultCode == 123) {
                imageLink = data.getStringExtra(MyConstant.LINK);
            }

            // A missing LINK extra leaves imageLink null, which saveOrUpdateWord treats the same
            // as an empty link.
            if (imageLink != null && !imageLink.isEmpty()) {
                Glide.with(getActivity()).load(imageLink).into(imageView);
            }
        }
    }

    /**
     * The checks run in this order and the first failure shows a toast and returns without writing
     * anything: word, your meaning, image, then group (group only for words). The dictionary
     * meaning is not required.
     */
    private void saveOrUpdateWord(String newWord, String spelling, String mean, String yourMean,
                                  String example, String meanExample) {
        if (newWord.isEmpty()) {
            CommonUtil.showToast(getActivity(), getString(R.string.new_word_error));
            return;
        }

        if (yourMean.isEmpty()) {
            CommonUtil.showToast(getActivity(), getString(R.string.meaning_error));
            return;
        }

        if (imageLink == null || imageLink.isEmpty()) {
            CommonUtil.showToast(getActivity(), getString(R.string.image_error));
            return;
        }

        if (txtGroupName.getTag() == null && !isPhrase) {
            CommonUtil.showToast(getActivity(), getString(R.string.group_name_error));
            return;
        }

        String tableName;

        long insertId;

        // The two tables use different column names. Phrase has example and translate and no
        // favourite or groupID, while MyWord has example1, mean_example1, favourite and groupID.
        ContentValues values = new ContentValues();
        if (isPhrase) {
            tableName = "Phrase";
            values.put("name", newWord);
            values.put("spell", spelling);
            values.put("mean", mean);
            values.put("example", example);
            values.put("translate", meanExample);
            // The category saved is the spinner position, an index into R.array.array_category.
            values.put("category", spCategory.getSelectedItemPosition());
            values.put("image", imageLink);
            values.put("your_mean", yourMean);
        } else {
            tableName = "MyWord";
            values.put("name", newWord);
            values.put("spell", spelling);
            values.put("mean", mean);
            values.put("example1", example);
            values.put("mean_example1", meanExample);
            values.put("category", spCategory.getSelectedItemPosition());
            values.put("image", imageLink);
            values.put("favourite", !cbLearnWord.isChecked());
            // For words the tag cannot be null here, because the group check above already
            // returned in that case.
            values.put("groupID", txtGroupName.getTag().toString());
            values.put("your_mean", yourMean);
        }

        if (!isPhrase) {
            // An existing word is updated by its id. A new word, or one from the alternate key, is
            // inserted, and a new Vocabulary is built with the returned row id.
            if (vocabulary != null && !isFromSachGiai) {
                insertId = Application.database.update(tableName, values, " id = ? ", new String[]{vocabulary.id + ""});
                vocabulary.name = newWord;
                vocabulary.spell = spelling;
                vocabulary.mean = mean;
                vocabulary.your_mean = yourMean;
                vocabulary.example1 = example;
                vocabulary.mean_exmaple1 = meanExample;
                vocabulary.category = spCategory.getSelectedItemPosition();
                vocabulary.image = imageLink;
                vocabulary.favourite = true;
                // The tag holds a category id, so its text parses back to the same number. For
                // example, an id of 5 is stored as "5" and read back as 5.
                vocabulary.group = Integer.parseInt(txtGroupName.getTag().toString());
            } else {
                insertId = Application.database.insert(tableName, null, values);
                vocabulary = new Vocabulary();
                vocabulary.id = (int) insertId;
                vocabulary.name = newWord;
                vocabulary.spell = spelling;
                vocabulary.mean = mean;
                vocabulary.your_mean = yourMean;
                vocabulary.example1 = example;
                vocabulary.mean_exmaple1 = meanExample;
                vocabulary.category = spCategory.getSelectedItemPosition();
                vocabulary.image = imageLink;
                vocabulary.favourite = true;
                vocabulary.group = Integer.parseInt(txtGroupName.getTag().toString());
            }
        } else {
            // A phrase is updated only when DatabaseHelper can find its id in the Phrase table.
            // Otherwise it is inserted, reusing the passed id when there is one, so a phrase with
            // id 42 that is not yet stored is inserted as row 42.
            if (vocabulary != null && DatabaseHelper.getInstance().getPhrase(vocabulary.id) != null) {
                insertId = Application.database.update(tableName, values, " id = ? ", new String[]{vocabulary.id + ""});
                vocabulary.name = newWord;
                vocabulary.spell = spelling;
                vocabulary.mean = mean;
                vocabulary.your_mean = yourMean;
                vocabulary.example1 = example;
                vocabulary.mean_exmaple1 = meanExample;
                vocabulary.category = spCategory.getSelectedItemPosition();
                vocabulary.image = imageLink;
                vocabulary.favourite = true;
                // Phrases may have no group, and then group 0 is stored on the in-memory object.
                if (txtGroupName.getTag() != null)
                    vocabulary.group = Integer.parseInt(txtGroupName.getTag().toString());
                else
                    vocabulary.group = 0;
            } else {
                if (vocabulary != null) {
                    values.put("id", vocabulary.id);
                }

                insertId = Application.database.insert(tableName, null, values);
                vocabulary = new Vocabulary();
                vocabulary.id = (int) insertId;
                vocabulary.name = newWord;
                vocabulary.spell = spelling;
                vocabulary.mean = mean;
                vocabulary.your_mean = yourMean;
                vocabulary.example1 = example;
                vocabulary.mean_exmaple1 = meanExample;
                vocabulary.category = spCategory.getSelectedItemPosition();
                vocabulary.image = imageLink;
                vocabulary.favourite = true;
                if (txtGroupName.getTag() != null)
                    vocabulary.group = Integer.parseInt(txtGroupName.getTag().toString());
                else
                    vocabulary.group = 0;
            }
        }

        // The value is the insert result or the update result. Only -1 stops the success toast and
        // the onFinish(true) callback.
        if (insertId != -1) {
            String msg;
            if (!isPhrase) {
                // The message names the group from the label's current text, trimmed. For example,
                // saving "apple" to group Fruit reads "apple" Add/update to group "Fruit"
                // Successfully.
                msg = "\"" + newWord + "\" Add/update to group \"" + txtGroupName.getText().toString().trim()
                        + "\" Successfully";
            } else {
                msg = "\"" + newWord + "\" Update to list english phrase successfully";
            }


            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();

            if (listener != null)
                listener.onFinish(true, vocabulary);

        }
    }

    /**
     * Shows the dialog only while SharePreUtils says it has not been turned off. The dialog's
     * boolean answer is stored and decides whether it shows next time.
     */
    private void showInformDialog() {
        if (!SharePreUtils.isShowInformAddWordDialog(getActivity())) {
            new InformCategoryDialog(getActivity(), "ddddd", new InformCategoryDialog.DialogMessageListener() {
                @Override
                public void returnCategoryName(boolean isCanShow) {
                    SharePreUtils.setShowInformAddWordDialog(getActivity(), isCanShow);
                }
            }).show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_word;
    }

    /**
     * Implemented by the screen that hosts this fragment.
     */
    public interface AddWordFragmentListener {
        /**
         * Called with true and the saved entry after a save whose result is not -1. Called with
         * false and the current entry, which may be null, when the user cancels.
         */
        void onFinish(boolean isResult, Vocabulary vocabulary);

        /**
         * Receives a word: the loaded text on the alternate-key path, or the name returned by
         * GenerateInfoVocabulary.
         */
        void returnDataWebview(String result);
    }
}
